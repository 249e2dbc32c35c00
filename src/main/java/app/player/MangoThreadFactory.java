/*
 * Names each new pool thread "MangoTask #n", counting from 1. The atomic counter keeps numbers
 * unique across concurrent creation.
 */
package app.player;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MangoThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable command) {
        String name = "MangoTask #" + this.threadCounter.getAndIncrement();
        return new Thread(command, name);

    }

}
