/*
 * Backs a RecyclerView that shows the enterprise directory as a tree, one row per Node in mNodes.
 * getItemViewType uses Node.isLeaf to send each row to DirHolder for departments or LeafHolder for
 * staff. Department rows load lazily: tapping a collapsed one starts a background thread that
 * sends a ContactListRequest for that department, turns the returned users and sub-departments
 * into child nodes, and posts them to the main thread for addNodes; tapping an expanded one calls
 * close. Staff rows open a CallTypeChooseDlg for the person's extension. Row and node indexes are
 * matched through position + OTHER_TYPE_COUNT.
 */
package com.welravia.ipcall.view.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.contact.ContactDir;
import com.welravia.ipcall.data.model.contact.ContactLeaf;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.view.address.LocalContactActivity;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.tree.adapter.BaseRecvTreeAdapter;
import com.welravia.ipcall.widget.tree.domain.Node;
import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.biz.api.request.ContactListRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.ContactListResponse;
import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.util.LinkedList;
import java.util.List;

/**
 * 企业通讯录adapter
 */
public class ContactAdapter extends BaseRecvTreeAdapter<ContactDir, ContactLeaf> {

    /**
     * 本地联系人
     */
    protected final int LOCAL_CONTACT = 101;

    /**
     * 本地联系人header个数
     */
    private final int OTHER_TYPE_COUNT = 0;

    /**
     * 叶子节点--按具体联系人展示
     */
    protected final int LEAF = 9879;

    /**
     * 目录节点--按部门展示
     */
    protected final int DIR = 9878;

    /**
     * Used to inflate rows, to start LocalContactActivity, and as the context for dialogs and the
     * contact list request.
     */
    private Context mContext;

    /**
     * The node list goes to the base class, which exposes it as mNodes; every holder reads its row
     * from that list.
     */
    public ContactAdapter(List<Node<ContactDir, ContactLeaf>> nodes, Context context) {
        super(nodes);
        mContext = context;
    }

    /**
     * Refills the existing list in place rather than swapping the reference, so callers holding
     * getData keep seeing the live list; null input leaves it empty. A full refresh follows
     * because any position may have changed.
     */
    public void setData(List<Node<ContactDir, ContactLeaf>> data) {
        mNodes.clear();
        if (data != null) {
            mNodes.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Only LEAF or DIR come out of here, decided by the node at the row's index; that type then
     * routes onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (mNodes.get(position + OTHER_TYPE_COUNT).isLeaf()) {
            return LEAF;
        } else {
            return DIR;
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show on screen only
     * after a notify call.
     */
    public List<Node<ContactDir, ContactLeaf>> getData() {
        return mNodes;
    }

    /**
     * Row count is node count plus the header offset; with OTHER_TYPE_COUNT at 0 the two are
     * equal.
     */
    @Override
    public int getItemCount() {
        return mNodes.size() + OTHER_TYPE_COUNT;
    }

    /**
     * Any view type other than the three constants yields null.
     */
    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (DIR == viewType) {
            return getDirHolder(parent, viewType);
        } else if (LEAF == viewType) {
            return getLeafHolder(parent, viewType);
        } else if (LOCAL_CONTACT == viewType) {
            return getLocalContactHolder(parent, viewType);
        }
        return null;
    }

    /**
     * Each holder binds itself, reading its node from mNodes by position.
     */
    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * Inflates the department row layout; the indicator, name and count views are looked up once
     * in DirHolder's constructor.
     */
    @Override
    public RecvHolder getDirHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_ent_dir, parent, false);
        RecvHolder viewHolder = new DirHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public RecvHolder getLeafHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_ent_leaf, parent, false);
        RecvHolder viewHolder = new LeafHolder(view, viewType);
        return viewHolder;
    }

    public RecvHolder getLocalContactHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_local_header, parent, false);
        RecvHolder viewHolder = new LocalContactHolder(view, viewType);
        return viewHolder;
    }

    /**
     * Appends the staff count to the department name and styles only the count, in the smaller h4
     * size and gray. For depName "Sales" and staffCnt 12 the text is "Sales  (12)"; fontStr "
     * (12)" is 6 chars long, so both spans cover indices 5 to 11. The false flag makes the size
     * span read the getDimensionPixelOffset value as pixels, not dips.
     */
    private void showDepText(TextView depText, String depName, int staffCnt) {
        String fontStr = "  (" + staffCnt + ")";
        SpannableString spannableString = new SpannableString(depName + fontStr);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(VoipApp.getApplication().getResources().getDimensionPixelOffset(R.dimen.h4), false);
        spannableString.setSpan(textSpan, depName.length(), depName.length() + fontStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(VoipApp.getApplication().getResources().getColor(R.color.gray_d8d8d9));
        spannableString.setSpan(colorSpan, depName.length(), depName.length() + fontStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        depText.setText(spannableString);
    }

    /**
     * Header row that opens the local contacts screen when tapped; it shows no data, so binding
     * only sets the click listener.
     */
    class LocalContactHolder extends RecvHolder {

        public LocalContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LocalContactActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Staff row showing name, extension number and a text avatar, indented by tree depth.
     */
    class LeafHolder extends RecvHolder {
        TextView tvName;
        TextView tvJob;
        TextView tvPhone;
        TextImgView tivAvatar;

        public LeafHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvJob = (TextView) itemView.findViewById(R.id.tv_job_title);
            tivAvatar = (TextImgView) itemView.findViewById(R.id.tiv_avatar);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            Node<ContactDir, ContactLeaf> node = mNodes.get(position + OTHER_TYPE_COUNT);
            // Indents by depth: level times the base class's mNodeDeviation converted from dp to
            // px, so a level 2 row gets twice the offset of a level 1 row. The other paddings are
            // kept. The padding is set again on every bind because holders are reused for rows at
            // other depths.
            itemView.setPadding(node.getLevel() * PhoneDisplay.dp2px(mNodeDeviation),
                    holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(),
                    holder.itemView.getPaddingBottom());
            final McExtUser user = node.getLeaf().getExtUser();
            tvName.setText(user.getName());
            // Job title is cleared on every bind so a reused holder never keeps text from an
            // earlier row.
            tvJob.setText("");
            tvPhone.setText(user.getExtNo());
            AvatarHelper.setTextImg(user, tivAvatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the user captured at bind time, so the tap targets the row
                    // that was shown.
                    CallTypeChooseDlg dlg = new CallTypeChooseDlg(mContext, user.getName(), user.getExtNo());
                    dlg.show();
                }
            });
        }
    }

    /**
     * Department row with an expand indicator and the name plus staff count. isLoading belongs to
     * this holder and blocks repeat taps while its request is in flight.
     */
    class DirHolder extends RecvHolder {
        ImageView ivIndicatror;
        TextView tvName;
        TextView tvNum;
        boolean isLoading = false;

        public DirHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ivIndicatror = (ImageView) itemView.findViewById(R.id.iv_indicator);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            final Node<ContactDir, ContactLeaf> node = mNodes.get(position + OTHER_TYPE_COUNT);
            itemView.setPadding(node.getLevel() * PhoneDisplay.dp2px(mNodeDeviation),
                    holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(),
                    holder.itemView.getPaddingBottom());
            // The indicator follows the expand state stored on the node's ContactDir.
            if (node.getDir().isExpand()) {
                ivIndicatror.setImageResource(R.mipmap.tree_ex);
            } else {
                ivIndicatror.setImageResource(R.mipmap.tree_ec);
            }
            String depName = node.getDir().getDept().getDeptName();
            showDepText(tvName, depName, node.getDir().getDept().getStaffCnt());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until this holder's previous request has finished, whether
                    // it succeeded or failed, so one department is not fetched twice at once.
                    if (!isLoading) {
                        loadContact(position);
                    }
                }
            });
        }

        /**
         * Toggles a department. An expanded node is closed at once; a collapsed one first fetches
         * its children from the server. Null or leaf nodes are ignored.
         */
        private void loadContact(int position) {
            final Node<ContactDir, ContactLeaf> node = mNodes.get(position + OTHER_TYPE_COUNT);
            if (node != null && !node.isLeaf()) {
                if (node.getDir().isExpand()) {
                    close(node);
                } else {
                    isLoading = true; // 标志开始加载中
                    // The request is sent off the main thread. The results are built here but
                    // handed to the adapter only on the main looper, because RecyclerView data and
                    // views must be changed on the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // The start time feeds the timing log that is written once the
                            // children are built.
                            final long start = System.currentTimeMillis();
                            final List<Node<ContactDir, ContactLeaf>> nodeList = new LinkedList<>();
                            new ContactListRequest(mContext, new ResponseListener<ContactListResponse>() {
                                @Override
                                public void onRequestSuccess(ContactListResponse response, int requestCode) {
                                    List<McDept> deptList = response.getDeptList();
                                    List<McExtUser> userList = response.getExtUserList();

                                    // Users are added before sub-departments, so staff rows come
                                    // first under the expanded department. Each node is created
                                    // with the tapped department as its parent.
                                    for (int i = 0; i < userList.size(); ++i) {
                                        ContactLeaf user = new ContactLeaf(userList.get(i));
                                        Node<ContactDir, ContactLeaf> contactNode = new Node<ContactDir, ContactLeaf>(user, node);
                                        nodeList.add(contactNode);
                                    }
                                    for (int i = 0; i < deptList.size(); ++i) {
                                        ContactDir dir = new ContactDir(deptList.get(i));
                                        Node<ContactDir, ContactLeaf> dirNode = new Node<ContactDir, ContactLeaf>(dir, node);
                                        nodeList.add(dirNode);
                                    }
                                    IpL.d("loaddepAndContact", "time=" + (System.currentTimeMillis() - start));
                                    // Posted to the main looper because addNodes changes mNodes.
                                    // isLoading is cleared only after the children are added,
                                    // which re-enables taps.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            addNodes(nodeList, node);
                                            itemView.setClickable(true);
                                            isLoading = false;
                                        }
                                    });
                                }

                                @Override
                                public void onRequestFailure(String resultCode, String resultMsg, int requestCode) {
                                    // On failure nothing is added and the department stays
                                    // collapsed; only the loading flag is reset so the user can
                                    // tap again.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                        }
                                    });
                                }
                            }).setEntId(VoipManager.getInstance().getUserInfo().getEnterprise().getId() + "")
                                    .setDeptId(node.getDir().getDept().getId() + "")
                                    .sendRequest();
                        }
                    }.start();

                }
            }
        }
    }
}
