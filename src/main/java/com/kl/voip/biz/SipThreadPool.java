/*
 * Keeps one process-wide single-thread executor and a static map of runnables keyed by their tag,
 * so a runnable whose tag is already in the map is logged and not submitted again. Because the
 * pool has one thread, submitted runnables run one at a time in the order they were queued. A tag
 * stays blocked until remove is called with a runnable of that tag.
 */
package com.kl.voip.biz;

import com.kl.voip.log.SipL;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SipThreadPool {

   private final String TAG = SipThreadPool.class.getSimpleName();
   /**
    * One thread makes the executor run queued runnables strictly in sequence.
    */
   private final int THREAD_POLL_SIZE = 1;

   private static SipThreadPool mSipThreadPool;

   /**
    * Static, so the set of tags in use is shared by every instance and not just the singleton.
    */
   private static ConcurrentHashMap<String, SipRunnable> mRunnableMap = new ConcurrentHashMap<>();

   private ExecutorService mExecutorService;

   private SipThreadPool() {
      mExecutorService = Executors.newFixedThreadPool(THREAD_POLL_SIZE);
   }

   public static SipThreadPool getInstance() {
      if (mSipThreadPool == null) {
         mSipThreadPool = new SipThreadPool();
      }
      return mSipThreadPool;
   }

   /**
    * Synchronized so the containsKey check and the put happen together for callers of add, and two
    * adds with the same tag can't both submit.
    */
   public synchronized void add(SipRunnable runnable) {
      if (!mRunnableMap.containsKey(runnable.getTag())) {
         mRunnableMap.put(runnable.getTag(), runnable);
         mExecutorService.submit(runnable);
      } else {
         SipL.d(TAG, "runnable exist:" + runnable.getTag());
      }
   }

   /**
    * Package-private and unsynchronized; once the tag is removed, a later add with the same tag is
    * submitted again.
    */
   void remove(SipRunnable runnable) {
      SipL.d(TAG, "remove exist:" + runnable.getTag());
      mRunnableMap.remove(runnable.getTag());
   }


}
