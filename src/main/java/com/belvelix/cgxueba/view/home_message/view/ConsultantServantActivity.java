/*
 * Hosts a single ConsultantFragment for a chat with one user, reached either through the static
 * start helpers or through a launch URI. Both paths yield the same three values, the message
 * source and the chat partner's id and name, which initData passes to
 * ConsultantFragment.newInstance before showing the fragment. Back presses are offered to that
 * fragment first.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.database.MessagePushCheckDao;
import app.util.ActivityHelper;
import app.util2.UrlRouter;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class ConsultantServantActivity extends BaseFragmentActivity
{
    private ConsultantFragment fragment;

    public static void startWithChatUser(Context context,int from,int mChatWithUserid)
    {
        startWithChatName(context,from,mChatWithUserid,null);
    }

    public static void startWithChatName(Context context,int from,int mChatWithUserid,String mChatWithUserName)
    {
        // When requireLogin returns true the activity is not started at all, so the chat screen
        // does not open from this call.
        if (UrlRouter.requireLogin(context))
            return;

        Intent intent = new Intent(context, ConsultantServantActivity.class);
        intent.putExtra("from",from);                                                //消息来源
        intent.putExtra("chatWithUserId", mChatWithUserid);
        intent.putExtra("chatWithUserName", mChatWithUserName);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultant;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        int mChatWithUserId;
        String mChatWithUserName;
        int from;

        if (uri!=null)
        {
            // URI launch: numeric parameters fall back to 1 when absent or non-numeric, and the
            // identify parameter is saved in MessagePushCheckDao with the value true.
            ActivityHelper.handleSchemeLaunch(this);

            from = parseQueryInt(uri, "from", 1);
            mChatWithUserName = uri.getQueryParameter("chatWithUserName");
            mChatWithUserId = parseQueryInt(uri, "chatWithUserId", 1);

            MessagePushCheckDao dao = new MessagePushCheckDao(this);
            String identity = uri.getQueryParameter("identify");
            dao.save(identity,true);
        }
        else
        {
            from = intent.getIntExtra("from",1);
            mChatWithUserId = intent.getIntExtra("chatWithUserId", 1);
            mChatWithUserName = intent.getStringExtra("chatWithUserName");
        }

        fragment = ConsultantFragment.newInstance(from,mChatWithUserId,mChatWithUserName);
        showFragmentWithTag(R.id.fl_container, fragment, "consultant");
        fragments.put(0,fragment);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Integer.parseInt also throws NumberFormatException for a null string, so a missing key
     * yields def; for example from=abc and no from parameter at all both give 1.
     */
    private static int parseQueryInt(Uri uri, String key, int def) {
        try {
            return Integer.parseInt(uri.getQueryParameter(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public void onBackPressed() {
        // Relies on initData having set fragment; if the fragment does not consume the press, the
        // home screen is opened and this activity finished.
        if (fragment.handleBackPressed())
            return;

        UrlRouter.openHome(this);
        finish();
    }


}
