package com.uc56.lib.queueThead;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Runs queued threads one after another on a worker thread, the highest priority first.
 */
public class ThreadPriorityQueue {
    private final PriorityBlockingQueue<Thread> queue;
    private volatile boolean running;

    private ThreadPriorityQueue() {
        queue = new PriorityBlockingQueue<>(11, new ThreadPriorityQueueHelper());
    }

    public void addThread(Thread thread, int priority) {
        thread.setPriority(priority);
        queue.add(thread);
    }

    /**
     * Starts the worker, which returns at once; each queued thread is started when the one
     * before it has ended.
     */
    public void run() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread next;
                while (running && (next = queue.poll()) != null) {
                    next.start();
                    try {
                        next.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Drops the threads not yet started; the one running ends by itself.
     */
    public void removeAll() {
        running = false;
        queue.clear();
    }

    public static class QueueBuilder {
        public ThreadPriorityQueue create() {
            return new ThreadPriorityQueue();
        }
    }
}
