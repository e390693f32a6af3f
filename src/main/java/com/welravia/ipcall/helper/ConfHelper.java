/*
 * Static helpers around the VoIP conference SDK. One registers a conference-update listener that
 * only logs each update as JSON. Two test a number against the logged-in user from the VoipManager
 * singleton. Two work on members: one builds SDK member objects from app meeting users, and one
 * finds a conference's creator.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;
import android.util.Log;

import com.welravia.ipcall.data.model.MeetingUser;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.data.model.conf.McConfMember;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.biz.listener.conf.ConfUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class ConfHelper
{
    private static final String TAG = ConfHelper.class.getSimpleName();



    public static void regConfUpdtListener()
    {

        ListenerDispatch.addConfUpdateListener(new ConfUpdateListener()
        {
            @Override
            public void onConfUpdate(McConference mcConference)
            {
                Log.d(TAG, "onConfUpdate--"+JsonHelper.toJson(mcConference));
            }
        });
    }




    /**
     * Returns false when not logged in. Otherwise it is true if the number equals either the
     * user's extension number or the user's SIP id.
     */
    public static boolean isSelf(String number)
    {
        if (!VoipManager.getInstance().isLogined())
            return false;

        return (VoipManager.getInstance().getUserInfo().getExtUser().getExtNo().equals(number) ||
                VoipManager.getInstance().getUserInfo().getExtUser().getSipId().equals(number));
    }

    /**
     * Same check as isSelf, but it matches only the extension number, not the SIP id.
     */
    public static boolean isSelfNumber(String number)
    {
        if (!VoipManager.getInstance().isLogined())
        {
            return false;
        }
        return  VoipManager.getInstance().getUserInfo().getExtUser().getExtNo().equals(number);
    }






    /**
     * Only name and number are copied into each new member. The result has the same size and order
     * as nodeList, which must not be null.
     */
    public static List<McConfMember> convertMcConfMember(List<MeetingUser> nodeList)
    {
        List<McConfMember> list = new ArrayList<>();
        for (MeetingUser item : nodeList)
        {
            McConfMember mem = new McConfMember();
            mem.setName(item.getName());
            mem.setCallNumber(item.getNumber());
            list.add(mem);
        }
        return list;
    }

    /**
     * Returns null when the conference has no creator extension number or no member's extension
     * number matches it. With duplicates, the first match in member-list order wins.
     */
    public static McConfMember getCreatorMember(McConference conf)
    {
        McConfMember user = null;
        for (McConfMember item : conf.getMemberList())
        {
            if (!TextUtils.isEmpty(conf.getCreatorExtNo()))
            {
                if (conf.getCreatorExtNo().equals(item.getExtNo()))
                {
                    user = item;
                    break;
                }
            }

        }
        return user;
    }

}
