/*
 * Drives a one-to-one recruitment chat about one job between the logged-in user and one other
 * user, acting as employer or job seeker according to a user permission. onNewIntent sets the
 * conversation (job, other user, names), initList creates the adapter, and onPrepare fills it from
 * the local RecruitmentCommunicationCache. Outgoing messages are added to the adapter and the
 * local store first and then sent; images are first processed into the image cache dir and sent
 * from there. Push messages for the open conversation are appended to the list, while others are
 * stored and may raise a notification. The adapter, the local store and the brief store (job
 * seekers only) are shared by all these paths.
 */
package app.recruit.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.recruitment_communication.view.RecruitmentCommunicationActivity;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.communication.CommunicationAdapter;
import app.database.CommunicationBriefDao;
import app.database.RecruitmentCommunicationCache;
import app.image.ImageLoader;
import app.util.ActivityHelper;
import app.util.AppHelper;
import app.util.FileUtils;
import app.util2.DateUtils;
import app.util2.UploadCache;
import app.session.UserSession;

import event.CommunityEvents;

import chat.SearchResultAdapter;

import listener.PageCallback;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CommunicationImage;
import net.evmedor.retrofit.bean.res.ImageModel;
import net.evmedor.retrofit.bean.res.IxbeLorBrief;
import net.evmedor.retrofit.bean.res.PushMessageBean;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

public class RecruitmentChatPresenter extends FragmentPresenter {

    /**
     * Set by onPaused and cleared by onResumed; while it is set, onPushMessage also posts a
     * notification for messages of the open conversation.
     */
    private boolean isResumed;
    /**
     * Fixed at construction from hasPurview(8); it chooses the employer or job-seeker send calls,
     * the rule for matching pushes to the open chat, and whether briefs are saved.
     */
    private final boolean isEmployer;
    private final SearchResultAdapter communicationApi;
    private int jobId;
    private int fromSource;
    /**
     * Paths of processed image copies inside the image cache dir whose send succeeded; onDestroyed
     * deletes each of these files.
     */
    private final List<String> pendingMessages;
    private int oppositeUserId;
    private String oppositeUserName;
    /**
     * Head image put on outgoing messages; it is replaced by the head image of each message pushed
     * into the open conversation.
     */
    private String headImg;
    /**
     * Read only from intent extras, never from a Uri; passed to saveBrief as the job seeker's head
     * image.
     */
    private String companyHeadImg;
    private CommunicationAdapter adapter;
    private final int loginUserId;
    private final RecruitmentCommunicationCache localStore;
    private String jobName;
    private final CommunicationBriefDao briefStore;
    /**
     * Most recent message built here, pushed into the open conversation, or, when the chat was
     * opened with fromWhichActivity 2, the last stored one; sendMessage reaches the message
     * createMessage just built through this field.
     */
    private RecruitmentCommunication lastCommunication;
    private final PageCallback pageCallback;

    public RecruitmentChatPresenter(PageCallback view) {
        super(view);
        pageCallback = view;
        communicationApi = new SearchResultAdapter(context, view.bindToLifecycle());
        loginUserId = UserSession.getInstance().getUserId();
        localStore = new RecruitmentCommunicationCache(context);
        briefStore = new CommunicationBriefDao(context);
        isEmployer = UserSession.getInstance().hasPurview(8);
        pendingMessages = new ArrayList<>();
    }

    /**
     * Callback of processImageAsync: the message content is replaced by the processed copy's path,
     * so the send, the cache-dir check in sendImageMessage and later resends of this message all
     * use that copy.
     */
    private void onImageUploaded(final RecruitmentCommunication message, final int pos, int errCode, String savePath, String thumbPath) {
        message.setContent(savePath);
        sendImageMessage(message, pos);
    }

    /**
     * Retry for a tapped item: types 2 and 3 hold a local image path and go through processing
     * again, and other types are sent as text. pos is the tapped item's adapter position, reused
     * for the progress and error marks.
     */
    private void resendMessage(final int pos, final RecruitmentCommunication message) {
        if (message.getContentType() == 2 || message.getContentType() == 3) {
            uploadAndSend(message, pos);
        } else {
            sendTextMessage(message, pos);
        }
        // Runs as soon as the send has been started, not after its result arrives.
        UploadCache.getInstance().reset();
    }

    /**
     * Stores a conversation summary on the job-seeker side only; employers save none. headImg
     * becomes the job-seeker head image, and the other user's name is stored as the company name.
     */
    private void saveBrief(RecruitmentCommunication msg, String headImg) {
        if (!isEmployer) {
            IxbeLorBrief brief = new IxbeLorBrief();
            brief.setSendUserId(msg.getSendUserId());
            brief.setSendToUserId(msg.getSendToUserId());
            brief.setJobSeekerHeadImg(headImg);
            brief.setContent(msg.getContent());
            brief.setContentType(msg.getContentType());
            brief.setCreationTime(msg.getCreationTime());
            brief.setJobId(msg.getJobId());
            brief.setLastCommNickName(msg.getNickname());
            brief.setCompanyName(oppositeUserName);
            brief.setJobName(jobName);
            briefStore.saveBrief(brief);
        }
    }

    private void sendTextMessage(final RecruitmentCommunication message, final int pos) {
        // The item shows progress until the callback clears it or marks the item as failed.
        adapter.setItemPb(pos, true);
        int userId = UserSession.getInstance().getUserId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by handleResponseCode clears the stored error flag and
                // the progress; a rejected response, like a network failure, marks the item as
                // failed.
                if (CommonActions.handleResponseCode(context, response)) {
                    localStore.updateError(false, message);
                    adapter.setItemPb(pos, false);
                } else {
                    adapter.setItemError(pos, true);
                }
            }

            @Override
            public void onFailure(String error) {
                adapter.setItemError(pos, true);
            }
        };
        // Employers name the recipient explicitly; the job-seeker call passes only the job id
        // besides sender and content.
        if (isEmployer) {
            communicationApi.sendEmployerMessage(userId, jobId, message.getContent(),
                    message.getContentType(), oppositeUserId, callback);
        } else {
            communicationApi.sendJobSeekerMessage(userId, jobId, message.getContent(),
                    message.getContentType(), callback);
        }

    }

    /**
     * Sends an image message whose content is a local file path, normally the processed copy from
     * onImageUploaded; the server reply then replaces that path with its own image data.
     */
    private void sendImageMessage(final RecruitmentCommunication cm, final int pos) {
        int loginUserId = UserSession.getInstance().getUserId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Compressed copies in the image cache are deleted when the presenter is destroyed
                    String temp = FileUtils.getImageCacheDir(context);
                    String path = cm.getContent();
                    // Only copies inside the image cache dir are queued for deletion; a file
                    // outside it is never deleted here.
                    if (path.contains(temp)) {
                        pendingMessages.add(cm.getContent());
                    }

                    // On success the reply data holds a CommunicationImage; its ImageModel JSON
                    // replaces the stored content and clears the error flag, and the item switches
                    // to the server path. Type 2 preloads that path with "t.jpg" appended, and
                    // other types preload the path itself.
                    CommunicationImage image = JsonUtils.fromJson(response.getData(), CommunicationImage.class);
                    if (image != null) {
                        String imageInfo = JsonUtils.toJson(image.getImageModel());
                        localStore.updateContentError(false, cm, imageInfo);
                        adapter.setItemImagePath(pos, image.getImageModel().getPath());
                        adapter.setItemPb(pos, false);
                        String tmp = image.getImageModel().getPath();
                        String url = null;
                        if (cm.getContentType() == 2) {
                            url = tmp + "t.jpg";
                        } else {
                            url = tmp;
                        }
                        ImageLoader.preloadUrl(context, url);
                    }

                } else {
                    adapter.setItemError(pos, true);
                }
            }

            @Override
            public void onFailure(String error) {
                adapter.setItemError(pos, true);
            }
        };

        if (isEmployer) {
            communicationApi.sendEmployerImage(jobId, cm.getContentType(), loginUserId, oppositeUserId, cm.getContent(), callback);
        } else {
            communicationApi.sendJobSeekerImage(jobId, cm.getContentType(), loginUserId, cm.getContent(), callback);
        }
    }

    /**
     * Builds the outgoing message, shows it as the last item and stores it locally before
     * sendMessage starts any send, so it stays stored even if the send fails. Blank or
     * whitespace-only content is dropped, and lastCommunication then keeps its previous value.
     */
    private void createMessage(String content, byte contentType, String curDateTime) {
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        lastCommunication = new RecruitmentCommunication();
        lastCommunication.setLoginUserId(loginUserId);
        lastCommunication.setContent(content);
        lastCommunication.setContentType(contentType);
        lastCommunication.setSendUserId(loginUserId);
        lastCommunication.setSendToUserId(oppositeUserId);
        lastCommunication.setCreationTime(curDateTime);
        lastCommunication.setJobId(jobId);
        // Both the nickname and the company name get the other user's name.
        lastCommunication.setNickname(oppositeUserName);
        lastCommunication.setHeadImg(headImg);
        lastCommunication.setCompanyName(oppositeUserName);
        lastCommunication.setJobName(jobName);
        lastCommunication.setShowPb(true);
        ImageModel info = null;
        // For image types only the bounds are decoded, so no pixels are loaded; width and height
        // come from opts and are -1 when the file can't be decoded.
        if (contentType == 2 || contentType == 3) {
            info = new ImageModel();
            info.setPath(content);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(content, opts);
            info.setWidth(opts.outWidth);
            info.setHeight(opts.outHeight);
            if (bitmap != null) {
                bitmap.recycle();
            }
            lastCommunication.setImageInfo(info);
        }
        adapter.addItem(lastCommunication);
        // Points the page at the newly added item, whose index is the item count minus one.
        pageCallback.onItemSelected(adapter.getItemCount() - 1);
        // Image messages are stored together with their ImageModel JSON through insertIfAbsent;
        // text messages through save.
        if (info != null) {
            localStore.insertIfAbsent(lastCommunication, JsonUtils.toJson(info));
        } else {
            localStore.save(lastCommunication);
        }
        saveBrief(lastCommunication, companyHeadImg);
    }

    /**
     * Processes an image into the image cache dir and then sends it. A missing source file marks
     * the item as failed and shows a toast, with no processing.
     */
    private void uploadAndSend(RecruitmentCommunication cm, final int pos) {
        String path = cm.getContent();
        if (!FileUtils.isFileExists(context, path)) {
            adapter.setItemError(pos, true);
            pageCallback.showShortToast(context.getResources().getString(R.string.file_not_exist));
            return;
        }
        adapter.setItemPb(pos, true);
        String cacheDir = FileUtils.getImageCacheDir(context);
        // The copy keeps the source file name: content "/sdcard/DCIM/a.jpg" gives the name
        // "a.jpg", which is appended to the cache dir string as the target path.
        String name = cm.getContent().substring(cm.getContent().lastIndexOf('/') + 1);
        path = cm.getContent();
        String subTitle = null;
        // The result arrives asynchronously in onImageUploaded, with the same message and
        // position.
        CommonActions.processImageAsync(context, path, 0, cacheDir + name, subTitle, (errCode, savedPath, savedThumbPath) -> {
            onImageUploaded(cm, pos, errCode, savedPath, savedThumbPath);
        });
    }

    /**
     * Handles a push that carries a chat message as JSON in data2; data that can't be parsed is
     * ignored. The current user is set as recipient and login user before the message is matched.
     */
    public void onPushMessage(PushMessageBean pm) {
        RecruitmentCommunication msg = JsonUtils.fromJson(pm.getData2(), RecruitmentCommunication.class);
        if (msg == null) {
            return;
        }
        msg.setSendToUserId(loginUserId);
        msg.setLoginUserId(loginUserId);

        // On the job-seeker side the sender id is reset to 0, so only the job id decides whether
        // the message belongs to the open chat.
        if (!isEmployer) {
            msg.setSendUserId(0);
        }

        // A message for another conversation is only stored and announced
        if ((isEmployer && (oppositeUserId != msg.getSendUserId() || jobId != msg.getJobId())) ||
                (!isEmployer && jobId != msg.getJobId())) {
            // The message is stored with the new-message flag set, and a brief is saved with an
            // empty head image; the open list is not touched.
            msg.setIsNewMsg(1);

            localStore.save(msg);
            saveBrief(msg, "");

            String title;

            // The intent reopens the chat for this message's job and sender; for job seekers
            // oppositeUserId is 0 because of the reset above. fromWhichActivity 2 makes onPrepare
            // take the last stored message as lastCommunication.
            Intent intent = new Intent();
            intent.putExtra("fromWhichActivity", 2);
            intent.putExtra("jobId", msg.getJobId());
            if (isEmployer) {
                intent.putExtra("oppositeUserName", msg.getNickname());
            } else {
                intent.putExtra("oppositeUserName", msg.getCompanyName());
            }
            intent.putExtra("jobName", msg.getJobName());
            intent.putExtra("oppositeUserId", msg.getSendUserId());
            intent.setClass(context, RecruitmentCommunicationActivity.class);
            // The title is the alert text before its first '-': "Design job-new reply" gives
            // "Design job", and an alert without '-' is used whole.
            title = pm.getAlert().split("-")[0];
            String preffix = null;
            // The body is the sender's nickname (employer side) or company name (job-seeker side),
            // a full-width colon, and the display form that getDisplayContent gives for the
            // content.
            if (isEmployer) {
                preffix = msg.getNickname() + "：";
            } else {
                preffix = msg.getCompanyName() + "：";
            }
            String displayContent = CommonActions.getDisplayContent(msg.getContentType(), msg.getContent());
            String content = preffix + displayContent;

            AppDataManager.getInstance().post("main_forth_login", CommunityEvents.FORTH_LOGIN);

            // Notifications are posted only when AppHelper.toastStyle is 0, both here and below
            // with id 2, which onResumed cancels.
            if (AppHelper.toastStyle == 0) {
                AppHelper.sendNotification(context, "CGXueBa_Recruitment", title, content, intent, 2);
            }
        } else {
            // Same notification as above, but with an ACTION_VIEW intent, and posted only while
            // isResumed is set.
            if (isResumed) {
                String oppositeUserName;
                String title;
                title = pm.getAlert().split("-")[0];
                if (isEmployer) {
                    oppositeUserName = msg.getNickname();
                } else {
                    oppositeUserName = msg.getCompanyName();
                }
                String preffix = null;
                if (isEmployer) {
                    preffix = msg.getNickname() + "：";
                } else {
                    preffix = msg.getCompanyName() + "：";
                }
                String displayContent = CommonActions.getDisplayContent(msg.getContentType(), msg.getContent());
                String content = preffix + displayContent;
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.putExtra("fromWhichActivity", 2);
                viewIntent.putExtra("jobId", msg.getJobId());
                viewIntent.putExtra("oppositeUserName", oppositeUserName);
                viewIntent.putExtra("oppositeUserId", msg.getSendUserId());
                viewIntent.putExtra("jobName", msg.getJobName());
                viewIntent.setClass(context, RecruitmentCommunicationActivity.class);

                if (AppHelper.toastStyle == 0) {
                    AppHelper.sendNotification(context, "CGXueBa_Recruitment", title, content, viewIntent, 2);
                }
            }

            // Received image messages carry ImageModel JSON as content, which is parsed into
            // imageInfo for display.
            if (msg.getContentType() == 2 || msg.getContentType() == 3) {
                ImageModel info = JsonUtils.fromJson(msg.getContent(), ImageModel.class);
                msg.setImageInfo(info);
            }

            lastCommunication = msg;
            // The sender's head image becomes the one put on later outgoing messages.
            headImg = msg.getHeadImg();
            adapter.addItem(msg);
            pageCallback.onItemSelected(adapter.getItemCount() - 1);

            localStore.save(msg);
            saveBrief(msg, companyHeadImg);
        }
    }

    /**
     * Prepends stored messages fetched with the creation time of item 0 as the bound, then ends
     * the refresh; with an empty list it only ends the refresh.
     */
    public void loadMoreHistory() {
        if (adapter.getItemCount() == 0) {
            pageCallback.onRefresh();
            return;
        }
        List<RecruitmentCommunication> messages = localStore.getMessages(loginUserId, loginUserId, oppositeUserId, jobId, adapter.getItem(0).getCreationTime());

        if (messages != null && messages.size() > 0) {

            adapter.insertItems(0, messages);
            // onLoadMore(-200) is called only when something was inserted; onRefresh is called in
            // every case.
            pageCallback.onLoadMore(-200);
        }
        pageCallback.onRefresh();
    }

    /**
     * Must run before onPrepare, sendMessage, onPushMessage or loadMoreHistory, since all of them
     * use the adapter created here. Tapping an item resends that message at its position.
     */
    public void initList(RecyclerView mList) {
        adapter = new CommunicationAdapter(context, mList);
        adapter.setItemClickListener((pos, cm) -> resendMessage(pos, cm));
        mList.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            ActivityHelper.markActive(context);
            // In the Uri path a missing or non-numeric parameter makes parseInt throw, and the
            // exception is swallowed, leaving the fields after it unchanged: without jobId,
            // fromSource is updated but jobId, oppositeUserId and the names keep their old values.
            try {
                fromSource = Integer.parseInt(uri.getQueryParameter("fromWhichActivity"));
                jobId = Integer.parseInt(uri.getQueryParameter("jobId"));
                oppositeUserId = Integer.parseInt(uri.getQueryParameter("oppositeUserId"));
                oppositeUserName = uri.getQueryParameter("oppositeUserName");
                jobName = uri.getQueryParameter("jobName");
            } catch (Exception ex) {
            }
        } else {
            // When absent, the extras default to fromSource 1, job id 0 and other user 0.
            fromSource = intent.getIntExtra("fromWhichActivity", 1);
            jobId = intent.getIntExtra("jobId", 0);
            oppositeUserId = intent.getIntExtra("oppositeUserId", 0);
            oppositeUserName = intent.getStringExtra("oppositeUserName");
            jobName = intent.getStringExtra("jobName");
            companyHeadImg = intent.getStringExtra("companyHeadImg");
        }
    }

    @Override
    public void onPrepare() {
        List<RecruitmentCommunication> messages = localStore.getMessages(loginUserId, loginUserId, oppositeUserId, jobId, null);
        adapter.setData(messages);
        pageCallback.onItemSelected(adapter.getItemCount() - 1);

        // Only a chat opened from a notification intent (fromWhichActivity 2) takes the last
        // stored message as lastCommunication.
        if (messages.size() > 0 && fromSource == 2) {
            lastCommunication = messages.get(messages.size() - 1);
        }

        AppDataManager.getInstance().post("main_forth_login", CommunityEvents.FORTH_LOGIN);
    }

    @Override
    public void onDestroyed() {
        // Deletes the processed image copies that successful image sends queued.
        for (String imgPath : pendingMessages) {
            FileUtils.deleteFile(imgPath);
        }
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        isResumed = true;
    }

    @Override
    public void onResumed() {
        super.onResumed();
        isResumed = false;
        // Clears the chat notification that onPushMessage posts with id 2.
        ActivityHelper.cancelNotification(context, 2);
    }

    /**
     * Sends text or, for types 2 and 3, an image whose content is a local file path.
     */
    public void sendMessage(String content, int type) {
        String curDateTime = null;
        curDateTime = DateUtils.getCurrentDateTime();
        // Keeps creation times strictly increasing: if the clock reads the last item's time t or
        // earlier, the new message gets t plus one second, so two messages sent in the same second
        // still sort in order.
        if (adapter.getItemCount() != 0) {
            RecruitmentCommunication tc = adapter.getItem(adapter.getItemCount() - 1);
            if (DateUtils.compareDateTimes(curDateTime, tc.getCreationTime()) <= 0) {
                curDateTime = DateUtils.addOneSecond(tc.getCreationTime());
            }
        }
        // The timestamp is worked out before this check, but blank content still sends nothing.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        createMessage(content, (byte) type, curDateTime);
        // createMessage appended the new message, so it sits at the last position.
        final int pos = adapter.getItemCount() - 1;

        if (type == 2 || type == 3) {
            uploadAndSend(lastCommunication, pos);
        } else {
            sendTextMessage(lastCommunication, pos);
        }
    }

    public RecruitmentCommunication getLastCommunication() {
        return lastCommunication;
    }

    public int getOppositeUserId() {
        return oppositeUserId;
    }

    public String getOppositeUserName() {
        return oppositeUserName;
    }

    public boolean isEmployer() {
        return isEmployer;
    }

    /**
     * True when fromWhichActivity was 1 or absent from the extras; the notification intents built
     * in onPushMessage use 2.
     */
    public boolean isFromNotification() {
        return fromSource == 1;
    }

    public int getJobId() {
        return jobId;
    }


}
