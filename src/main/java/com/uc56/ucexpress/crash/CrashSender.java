/*
 * Supplies ACRA with a sender that drops reports while the collection switch is off, and otherwise
 * passes each report as two-space-indented JSON to CrashFilePresenter.saveCrash.
 */
package com.uc56.ucexpress.crash;

import android.content.Context;

import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.presenter.CrashFilePresenter;
import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

/**
 * Hands ACRA's crash reports to the crash files that the crash list shows, while crash collection
 * is switched on.
 */
public class CrashSender implements ReportSenderFactory {

    /**
     * Builds a new anonymous sender each call; the sender keeps no state of its own.
     */
    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new ReportSender() {
            @Override
            public void send(Context context, CrashReportData report) throws ReportSenderException {
                // The switch is read when each report is sent, not when the sender is built, so
                // changing it affects later reports.
                if (!SwitchPermissionActivity.isCollectCrashSwitch()) {
                    return;
                }
                try {
                    new CrashFilePresenter(context).saveCrash(report.toJSON().toString(2));
                } catch (Exception e) {
                    // Any exception from JSON conversion or saving is wrapped in
                    // ReportSenderException, which marks this send as failed to ACRA.
                    throw new ReportSenderException("crash file not written", e);
                }
            }
        };
    }
}
