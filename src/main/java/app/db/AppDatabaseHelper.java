/*
 * Creates and migrates the app's local SQLite schema and hands out one shared helper through
 * getInstance. A fresh database runs onCreate, which issues every create statement for schema
 * version 14 in one pass. A database stored at a lower version runs onUpgrade instead. Its switch
 * enters at the stored version and falls through every later case, so each step builds on the ones
 * before it. Every create uses "if not exists", so a table reached by more than one step is
 * created once and then left as it is.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Neither callback runs at construction: SQLiteOpenHelper calls onCreate or onUpgrade the first
 * time a readable or writable database is requested. It compares the version stored in the file
 * with the version given to the constructor, and runs the callback inside a transaction it opens
 * itself.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set by the first getInstance call and returned unchanged afterwards, so any context passed
     * on later calls is ignored.
     */
    private static AppDatabaseHelper instance;
    /**
     * 获取单例
     *
     * @param context 上下文环境
     */
    public static AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any Activity passed in, so the cached helper does
            // not keep a short-lived screen context reachable.
            instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public AppDatabaseHelper(Context context) {
        // The file name must match the one in deleteDatabaseFile. Raising 14 makes existing
        // databases run onUpgrade, with their stored version as oldVersion. The null argument
        // selects the default cursor factory.
        super(context, "cgwangxueba.db", null, 14);
    }

    /**
     * Deletes the database file.
     *
     * @param androidcontext the Android context
     */
    public void deleteDatabaseFile(Context androidcontext) {
        // Context.deleteDatabase removes the database file together with its journal files and
        // returns a success flag, which is dropped here.
        androidcontext.deleteDatabase("cgwangxueba.db");
    }

    @Override
    public void onCreate(SQLiteDatabase profileDB) {

        // The creates in this method mirror those spread across onUpgrade's cases. A table or
        // column added in one place needs the same change in the other, so fresh and upgraded
        // databases end with the same schema.
        profileDB.execSQL("create table if not exists datas(dataId integer primary key autoincrement, userId integer, " +
                "parentId integer, dataType smallint, data nvarchar(4000), tag1 nvarchar(4000),tag2 nvarchar(4000),tag3 nvarchar(4000))");
        // messagepush
        profileDB.execSQL("create table if not exists consultMessagePush(id integer primary key autoincrement,userId integer,pushId nvarchar(40),tempPushId nvarchar(40))");

        // 地区学校电话存储
        profileDB.execSQL("create table if not exists areaSchoolTel(id integer primary key autoincrement,areaSchool nvarchar(10),telephone nvarchar(20))");

        // Same column list as the create in case 1 of onUpgrade, with contenttype already
        // included.
        profileDB.execSQL("create table if not exists recruitmentcoummunication(id integer primary key autoincrement," +
                "loginuserid integer,othersnickname nvarchar(30),othersheadimg nvarchar(100),recordid integer,content nvarchar(500)," +
                "contenttype tinyint,senduserid integer,sendtouserid integer,jobid integer,isnewmsg integer,creationtime nvarchar(20)," +
                "iserror integer)");

        profileDB.execSQL("create table if not exists recruitmentcoummunicationpush (id integer primary key autoincrement,userid integer,pushid nvarchar(40),temppushid nvarchar(40))");


        // Lists contenttype from the start. A database entering onUpgrade at version 2 gets the
        // same column through the ALTER in case 2.
        profileDB.execSQL("create table if not exists communicationbrief (id integer primary key autoincrement,userid integer,othersid integer,othersheadimg nvarchar(100)," +
                "othersname nvarchar(30),companyname nvarchar(30),jobname nvarchar(30),content nvarchar(500),contenttype tinyint,creationtime nvarchar(20),jobid integer)");

        // Takes the place of the lastsearch table that case 2 of onUpgrade drops.
        profileDB.execSQL("create table if not exists historysearch (id integer primary key autoincrement,FromActivity integer,SearchContent nvarchar(50))");


        // 建立草稿箱
        profileDB.execSQL("create table if not exists draftbox (loginUserId integer,content nvarchar(1000),detailinfo nvarchar(4000)," +
                "imgs nvarchar(500),time integer,type tinyint,id integer)");

        // messagepushcheck
        profileDB.execSQL("create table if not exists messagepushcheck(id integer primary key autoincrement,md5 nvarchar(200),LoginUserId integer,isnotification integer)");


        // 创建咨询消息表
        profileDB.execSQL("create table if not exists consultantmsg (id integer primary key autoincrement,LoginUserId integer," +
                "ConsultId integer,MessageContentType integer,Content nvarchar(500),CreationTime nvarchar(30),ConsulterUserId integer," +
                "ServerUserId integer,ConvenientDataId integer,IsFromServer tinyint,SendNickName nvarchar(30),SendHeadImgUrl nvarchar(30),WhetherDisplayInStatusBar tinyint,isNewMsg tinyint,isError tinyint)");


        // 创建咨询消息摘要表
        profileDB.execSQL("create table if not exists consultantmsgbrief (id integer primary key autoincrement,LoginUserId integer," +
                "ConsultId integer,MessageContentType integer,Content nvarchar(500),CreationTime nvarchar(30),ConsulterUserId integer," +
                "ServerUserId integer,IsFromServer tinyint,SendNickName nvarchar(30),SendHeadImgUrl nvarchar(30),IsMine tinyint,WhetherDisplayInStatusBar tinyint)");

        // 建立浏览记录表
        profileDB.execSQL("create table if not exists browserecord (id integer primary key autoincrement,LoginUserId integer," +
                "JumpId integer,Type tinyint,Time nvarchar(30),AssistMsg nvarchar(200),Title nvarchar(100))");

        // messagepushcheckid
        profileDB.execSQL("create table if not exists messagepushcheckid(UserId integer,TempPushId integer,PushId integer)");

        // 建立推送通知表
        profileDB.execSQL("create table if not exists PushMessage(Id integer,LoginUserId integer,CategroyType integer," +
                "CategroyName nvarchar(20),GroupCount integer,SkipType integer,AlertMessage nvarchar(200)," +
                "Content nvarchar(200),RelData nvarchar(2000),HasReaded tinyint,IsGroupByCategroy tinyint,CreateTime nvarchar(200),UserFlowId integer" +
                ",ReplyContent nvarchar(200),ReplyId integer,ShowGroupIndex tinyint)");

        // Has no primary key, so the schema itself lets repeated LoginUserId, CategroyType and id
        // combinations through.
        profileDB.execSQL("create table if not exists CommunityMsgRead(LoginUserId integer,CategroyType integer,id integer,ServerHadRead tinyint)");

        // Records a path, URL, total and cached length and a success flag for each file. No column
        // is a key, so duplicate paths are not rejected.
        profileDB.execSQL("create table if not exists filedownload(FilePath nvarchar(200),Url nvarchar(500),TotalLength integer,IsSuccess  tinyint,CacheLength integer)");


        // 创建外包交流表
        profileDB.execSQL("create table if not exists outsourcetalk (id integer primary key autoincrement,LoginUserId integer," +
                "TalkId integer,TalkSessionId integer,ContentType integer,Content nvarchar(500),CreateTime nvarchar(30)," +
                "SendUserId integer,HeadImageUrl nvarchar(30),isNewMsg tinyint,isError tinyint)");


        // 创建外包交流表摘要
        profileDB.execSQL("create table if not exists outsourcetalkbrief (id integer primary key autoincrement,LoginUserId integer," +
                "TalkId integer,TalkSessionId integer,ContentType integer,Content nvarchar(500),CreateTime nvarchar(30)," +
                "SendUserId integer,ShowHeadImgUrl nvarchar(30),ShowName nvarchar(30))");


        // Maps a local file path to a file id, with no key, so the same path may appear more than
        // once.
        profileDB.execSQL("create table if not exists fileuploadcheck(FilePath nvarchar(200),FileId integer)");

        // 创建视频观看时长表
        profileDB.execSQL("create table if not exists videowatchinfo(UserId integer,EntryId integer," +
                "VideoId integer,WatchTime integer,TimeSegment nvarchar(1000),CurrentWatchTimeLength integer)");

        // 创建检查是否是原图表
        profileDB.execSQL("create table if not exists checkoriginalpic(Url nvarchar(200))");

        // 创建海报表
        profileDB.execSQL("create table if not exists thronecupposter(id integer,path nvarchar(200),position integer,width integer,height integer)");

    }

    /**
     * No case ends with break, so execution runs from the case matching oldVersion down through
     * case 13; newVersion is never read. For example, oldVersion 10 runs cases 10 to 13, creating
     * videowatchinfo, checkoriginalpic and thronecupposter. Because 10 >= 7, it then adds
     * ReplyContent and ReplyId to PushMessage.
     */
    @Override
    public void onUpgrade(SQLiteDatabase profileDB, int oldVersion, int newVersion) {

        // 各版本依次向下执行升级
        switch (oldVersion) {

            // Entered only from version 1. The three recruitment tables are created here, and
            // execution then falls into case 2.
            case 1:
                profileDB.execSQL("create table if not exists recruitmentcoummunication(id integer primary key autoincrement," +
                        "loginuserid integer,othersnickname nvarchar(30),othersheadimg nvarchar(100),recordid integer," +
                        "content nvarchar(500),contenttype tinyint,senduserid integer,sendtouserid integer,jobid integer,isnewmsg integer," +
                        "creationtime nvarchar(20),iserror integer)");

                profileDB.execSQL("create table if not exists recruitmentcoummunicationpush (id integer primary key autoincrement," +
                        "userid integer,pushid nvarchar(40),temppushid nvarchar(40))");

                profileDB.execSQL("create table if not exists communicationbrief (id integer primary key autoincrement,userid integer," +
                        "othersid integer,othersheadimg nvarchar(100),othersname nvarchar(30),companyname nvarchar(30),jobname nvarchar(30)," +
                        "content nvarchar(500),contenttype tinyint,creationtime nvarchar(20),jobid integer)");

            case 2:

                // Drops the older search table. The historysearch table created next takes its
                // place.
                profileDB.execSQL("drop table if exists lastsearch");

                profileDB.execSQL("create table if not exists historysearch (id integer primary key autoincrement,FromActivity integer," +
                        "SearchContent nvarchar(50))");

                // oldVersion still holds the entry version, so this runs only when the switch was
                // entered at case 2. Entering from 1 fails 1 >= 2 and skips it, since case 1 has
                // just created both tables with contenttype in their column lists.
                if (oldVersion >= 2) {
                    profileDB.execSQL("ALTER TABLE recruitmentcoummunication ADD  'contenttype' tinyint");
                    profileDB.execSQL("ALTER TABLE communicationbrief ADD  'contenttype' tinyint");
                }

            // Cases 3 and 4 share one block. Entering at either runs the same drops and creates,
            // then falls into case 5.
            case 3:
            case 4:
                // 删除用户表
                profileDB.execSQL("drop table if exists users");
                profileDB.execSQL("drop table if exists communitymessage");
                // 建立草稿箱
                profileDB.execSQL("create table if not exists draftbox (loginUserId integer,content nvarchar(1000),detailinfo nvarchar(4000)," +
                        "imgs nvarchar(500),time integer,type tinyint,id integer)");

                // messagepushcheck
                profileDB.execSQL("create table if not exists messagepushcheck(id integer primary key autoincrement,md5 nvarchar(200)," +
                        "LoginUserId integer,isnotification integer)");


                // 创建咨询消息表
                profileDB.execSQL("create table if not exists consultantmsg (id integer primary key autoincrement,LoginUserId integer," +
                        "ConsultId integer,MessageContentType integer,Content nvarchar(500),CreationTime nvarchar(30),ConsulterUserId integer," +
                        "ServerUserId integer,ConvenientDataId integer,IsFromServer tinyint,SendNickName nvarchar(30),SendHeadImgUrl nvarchar(30)," +
                        "WhetherDisplayInStatusBar tinyint,isNewMsg tinyint,isError tinyint)");

                // 创建咨询消息摘要表
                profileDB.execSQL("create table if not exists consultantmsgbrief (id integer primary key autoincrement,LoginUserId integer," +
                        "ConsultId integer,MessageContentType integer,Content nvarchar(500),CreationTime nvarchar(30),ConsulterUserId integer," +
                        "ServerUserId integer,IsFromServer tinyint,SendNickName nvarchar(30),SendHeadImgUrl nvarchar(30),IsMine tinyint,WhetherDisplayInStatusBar tinyint)");


            case 5:
                // 建立浏览记录表
                profileDB.execSQL("create table if not exists browserecord (id integer primary key autoincrement,LoginUserId integer," +
                        "JumpId integer,Type tinyint,Time nvarchar(30),AssistMsg nvarchar(200),Title nvarchar(100))");

                // messagepushcheckid
                profileDB.execSQL("create table if not exists messagepushcheckid(UserId integer,TempPushId integer,PushId integer)");

            // Runs for entry versions 4, 5 and 6. Entering from 3 or lower gives oldVersion below
            // 4, and the case 3/4 block has already listed LoginUserId in its messagepushcheck
            // create.
            case 6:
                // messagepushcheck添加字段
                if (oldVersion >= 4)
                    profileDB.execSQL("ALTER TABLE messagepushcheck ADD  'LoginUserId' integer");

                // 删除下列表
                profileDB.execSQL("drop table if exists counter");
                // Together with the drops around it, this clears tables that onCreate no longer
                // defines, so upgraded and fresh databases hold the same set.
                profileDB.execSQL("drop table if exists consult");
                profileDB.execSQL("drop table if exists netpage");
                profileDB.execSQL("drop table if exists communityllocalmessage");

                // 建立推送通知表
                profileDB.execSQL("create table if not exists PushMessage(Id integer,LoginUserId integer,CategroyType integer," +
                        "CategroyName nvarchar(20),GroupCount integer,SkipType integer,AlertMessage nvarchar(200)," +
                        "Content nvarchar(200),RelData nvarchar(2000),HasReaded tinyint,IsGroupByCategroy tinyint,CreateTime nvarchar(200),UserFlowId integer" +
                        ",ReplyContent nvarchar(200),ReplyId integer,ShowGroupIndex tinyint)");
            // Follows the same guard pattern. Entering at 6 or 7 adds AssistMsg to browserecord.
            // Entering at 5 or lower skips it, because case 5's create already lists AssistMsg.
            case 7:
                // 浏览记录表添加字段
                if (oldVersion >= 6)
                    profileDB.execSQL("ALTER TABLE browserecord ADD  'AssistMsg' nvarchar(200)");

            case 8:

                // Reached from every entry version up to 8, so this table exists after the upgrade
                // whatever the starting point.
                profileDB.execSQL("create table if not exists CommunityMsgRead(LoginUserId integer,CategroyType integer,id integer," +
                        "ServerHadRead tinyint)");
            case 9:
                // Case 9 creates four tables in one step: filedownload, outsourcetalk,
                // outsourcetalkbrief and fileuploadcheck.
                profileDB.execSQL("create table if not exists filedownload(FilePath nvarchar(200),Url nvarchar(500),TotalLength integer,IsSuccess  tinyint,CacheLength integer)");
                // 创建外包交流表
                profileDB.execSQL("create table if not exists outsourcetalk (id integer primary key autoincrement,LoginUserId integer," +
                        "TalkId integer,TalkSessionId integer,ContentType integer,Content nvarchar(500),CreateTime nvarchar(30)," +
                        "SendUserId integer,HeadImageUrl nvarchar(30),isNewMsg tinyint,isError tinyint)");

                // 创建外包交流表摘要
                profileDB.execSQL("create table if not exists outsourcetalkbrief (id integer primary key autoincrement,LoginUserId integer," +
                        "TalkId integer,TalkSessionId integer,ContentType integer,Content nvarchar(500),CreateTime nvarchar(30)," +
                        "SendUserId integer,ShowHeadImgUrl nvarchar(30),ShowName nvarchar(30))");

                profileDB.execSQL("create table if not exists fileuploadcheck(FilePath nvarchar(200),FileId integer)");
            case 10:
                // 创建视频观看时长表
                profileDB.execSQL("create table if not exists videowatchinfo(UserId integer,EntryId integer," +
                        "VideoId integer,WatchTime integer,TimeSegment nvarchar(1000),CurrentWatchTimeLength integer)");

            // Each case from 10 onward adds a single table and falls into the next, so any entry
            // version of 10 or less gets all of them.
            case 11:
                // 创建检查是否是原图表
                profileDB.execSQL("create table if not exists checkoriginalpic(Url nvarchar(200))");
            case 12:
                // 创建海报表
                profileDB.execSQL("create table if not exists thronecupposter(id integer,path nvarchar(200),position integer,width integer,height integer)");
            // Entering at 7 through 13 adds both columns to PushMessage. Entering at 6 or lower
            // skips this, because case 6's create already lists ReplyContent and ReplyId.
            case 13:
                // 推送通知表添加字段
                if (oldVersion >= 7){
                    profileDB.execSQL("ALTER TABLE PushMessage ADD  'ReplyContent' nvarchar(200)");
                    profileDB.execSQL("ALTER TABLE PushMessage ADD  'ReplyId' tinyint");
                }
            // Reached after case 13 by fall-through, or directly when oldVersion lies outside 1 to
            // 13, in which case nothing changes.
            default:
                break;
        }
    }
}
