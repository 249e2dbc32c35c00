/*
 * Creates threads through a DefaultThreadFactory, wrapping each task in a j_2 built with this
 * factory. Each thread is named "glide-<name>-thread-<n>", with n counting up from 0.
 */
package executor;

import androidx.appcompat.widget.j_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threads.DefaultThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String name;
    public final ThreadExceptionHandler exceptionHandler;
    public final boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();

    public PriorityThreadFactory(DefaultThreadFactory delegate, String name, boolean daemon) {
        this.delegate = delegate;
        this.name = name;
        // This is always the interface's DEFAULT handler, since the constructor takes no other.
        this.exceptionHandler = ThreadExceptionHandler.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        Runnable wrapped =
                new j_2(6, this, runnable);
        Thread result = delegate.newThread(wrapped);
        // getAndIncrement keeps numbers unique under concurrent calls; for example, the first
        // thread for "disk" is glide-disk-thread-0.
        result.setName(
                "glide-" + name + "-thread-" + threadCount.getAndIncrement());

        return result;
    }
}
