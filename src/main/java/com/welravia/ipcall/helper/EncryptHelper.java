/*
 * Converts strings to and from Base64 text with android.util.Base64, returning "" instead of
 * throwing on empty or undecodable input. decoderNumberOnTv decodes in one of two ways. One
 * overload decodes on a shared pool of five threads and posts the result to the TextView. The
 * other decodes directly on the caller's thread and appends a suffix. The view tag set before
 * decoding lets a late result be dropped if the view now shows another value.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EncryptHelper
{
    private static final String TAG = EncryptHelper.class.getSimpleName();

    private static final int THREAD_POOL_SIZE = 5;
    /**
     * Shared by every asynchronous decoderNumberOnTv call. At most five decodes run at once, and
     * further ones wait in the queue.
     */
    private static ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);


    public static String encoder(String value)
    {
        String result = "";
        if (TextUtils.isEmpty(value))
        {
            IpL.d(TAG, "decode value null");
            return result;
        }

        try
        {
            // getBytes uses the platform default charset. Flag 0 is Base64.DEFAULT, which wraps
            // long output into lines and ends it with a newline.
            result = EncryptHelper.encryptBASE64(value.getBytes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }


    public static String decoder(String value)
    {
        String result = "";
        if (TextUtils.isEmpty(value))
        {
            IpL.d(TAG, "decode value null");
            return result;
        }
        try
        {
            byte[] decryptRec = decryptBASE64(value);
            // Invalid Base64 makes decryptBASE64 return null. new String(null) then throws, and
            // the catch leaves result as "".
            result = new String(decryptRec);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }


    public static void decoderNumberOnTv(final String value, final TextView tv)
    {
        tv.setTag(value);
        // The weak reference lets the view be collected while the task waits. If the view is gone,
        // nothing is posted.
        WeakReference wkTv = new WeakReference<TextView>(tv);
        mExecutor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                String decoder = decoder(value);
                final String decoded = decoder;
                final TextView view = (TextView) wkTv.get();
                if (view != null)
                {
                    view.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Skips the result if the view was rebound to another value while
                            // decoding ran.
                            if (value.equals(view.getTag()))
                            {
                                view.setText(decoded);
                            }
                        }
                    });
                }
            }
        });
    }


    public static void decoderNumberOnTv(final String value, String suffix, final TextView tv)
    {
        tv.setTag(value);
        // Runs on the caller's thread. An empty or undecodable value shows only the suffix.
        tv.setText(decoder( value) + suffix);
    }


    public static String encryptBASE64(byte[] key)
    {
        String result = new String(Base64.encode(key, 0, key.length, 0));
        return result;
    }

    public static byte[] decryptBASE64(String key)
    {
        // Null or empty input gives null rather than an empty array. Undecodable input also gives
        // null, through the catch below.
        if (key == null || key.length() == 0)
        {
            return null;
        }
        try
        {
            byte[] sta = key.getBytes("UTF-8");
            byte[] decode = Base64.decode(sta, 0, sta.length, 0);
            return decode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


}
