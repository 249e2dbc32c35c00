package app.player;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import storage.BoxThreadFactory;

public final class DatabaseThreadPool extends ThreadPoolExecutor {

    public final int mode;
    public final Object BoxStore;

    public DatabaseThreadPool(TaskExecutor taskExecutor, int corePoolSz, int maximumPoolSz, TimeUnit timeUnit, LinkedBlockingQueue queue, MangoThreadFactory threadFactory, RunIfNotShutdownPolicy handler) {
        super(corePoolSz, maximumPoolSz, 60L, timeUnit, queue, threadFactory, handler);
        mode = 0;
        BoxStore = taskExecutor;
    }

    public DatabaseThreadPool(BoxStore boxStore) {
        super(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue(), new BoxThreadFactory());
        mode = 1;
        BoxStore = boxStore;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        switch (mode) {
            case 0:
                super.afterExecute(r, t);
                break;

            default:
                super.afterExecute(r, t);
                // close the cursors this thread left open in every box
                Iterator iterator = ((BoxStore) BoxStore).q.values().iterator();
                while (iterator.hasNext()) {
                    io.objectbox.a_2 box = (io.objectbox.a_2) iterator.next();
                    ThreadLocal threadLocal = box.d;
                    Cursor cursor = (Cursor) threadLocal.get();
                    if (cursor != null) {
                        cursor.close();
                        cursor.getTx().close();
                        threadLocal.remove();
                    }
                }
                break;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                super.execute(runnable);
                break;
            default:
                super.execute(runnable);
                break;
        }
    }

}
