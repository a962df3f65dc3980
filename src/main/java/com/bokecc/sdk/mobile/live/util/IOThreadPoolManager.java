/*
 * Runs background tasks on one lazily built ThreadPoolExecutor, reached through a singleton held
 * by a static holder class. execute() builds the pool on first use, sized from the CPU count, with
 * a shared unbounded queue and named threads. destroy() empties the queue, stops the pool and
 * drops it, so the next execute() builds a fresh pool on the same static queue. The pool field is
 * touched by execute and destroy under the instance lock, while cancel reads it without the lock.
 */
package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IOThreadPoolManager {
    private static final String TAG = "IOThreadPoolManager";
    private static final int MIN_POOL_SIZE = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Capped at five: two CPUs give 3, while four or more give 5.
     */
    private static final int CORE_POOL_SIZE = Math.min(CPU_COUNT + 1, 5);
    /**
     * Four CPUs give 20.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 5;//最大线程数=CPU线程数*5
    private static final LinkedBlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>();//线程池对应的任务队列
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1 and lives in the static factory, so thread numbers keep rising across pools
        // rebuilt after destroy().
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, TAG + " #" + threadCounter.getAndIncrement());
        }
    };
    private ThreadPoolExecutor executor;

    public static IOThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    private IOThreadPoolManager() {

    }

    private static class InstanceHolder {
        /**
         * The holder class is loaded only on the first getInstance() call, which makes creating
         * the singleton lazy and thread-safe.
         */
        public static IOThreadPoolManager instance = new IOThreadPoolManager();
    }

    // 从任务队列中移除尚未执行的任务
    public void cancel(Runnable runnable) {
        if (executor != null) {
            // This only succeeds while the task is still waiting in the queue; a task that has
            // already started keeps running.
            executor.getQueue().remove(runnable);
        }
    }

    public synchronized void destroy() {
        if (executor != null) {
            BlockingQueue<Runnable> queue = executor.getQueue();
            // Removing each queued task leaves the shared static queue empty for any pool built
            // later.
            for (Runnable r : queue) {
                executor.remove(r);
            }
            //立即终止所有正在执行的任务
            executor.shutdownNow();
            // Setting this to null makes the next execute() build a new pool rather than submit to
            // a stopped one.
            executor = null;
        }
    }

    /**
     * 真正去执行runnable
     */
    public synchronized void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,                     //最大线程数
                    1,
                    TimeUnit.MINUTES,                  //线程超时的单位
                    WORK_QUEUE,                     //任务队列
                    THREAD_FACTORY,                    //创建线程的工厂
                    new ThreadPoolExecutor.CallerRunsPolicy()//直接跑在调用线程
            ) {
            };
        }
        try {
            //执行器未关闭时才提交任务
            if (!executor.isShutdown()) {
                // Exceptions thrown inside the task are held in the Future that submit returns, so
                // they never reach the catch below.
                executor.submit(runnable);
            }
        } catch (Exception e) {
            ELog.e(TAG, e.toString());
        }
    }


}
