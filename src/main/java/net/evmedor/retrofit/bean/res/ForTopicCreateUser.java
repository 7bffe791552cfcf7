package net.evmedor.retrofit.bean.res;

/**
 * 论坛话题作者
 */
public class ForTopicCreateUser extends ReplyPushMessageBase {

}
