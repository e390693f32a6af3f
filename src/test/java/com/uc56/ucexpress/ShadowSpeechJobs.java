package com.uc56.ucexpress;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The system's job scheduler, keeping the work each job is given (Robolectric's keeps only the
 * job), so a test can see what the app queued for a JobIntentService and run it.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowSpeechJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    public static final List<Intent> WORK = new ArrayList<>();

    /**
     * Forgets the work kept so far. JobIntentService keeps, in a static map, the job scheduler it
     * first got for each service (an earlier test's, with another shadow); it gets this one again,
     * as in a new process.
     */
    public static void clear() {
        WORK.clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
    }

    /** The work queued for the service class, in order. */
    public static List<Intent> workFor(Class<?> service) {
        List<Intent> found = new ArrayList<>();
        for (Intent work : WORK) {
            if (service.getName().equals(work.getComponent().getClassName())) {
                found.add(work);
            }
        }
        return found;
    }

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
        return super.enqueue(job, work);
    }
}
