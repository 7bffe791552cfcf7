package net.evmedor.retrofit.bean.base;

/**
 * 消息内容类型<br>
 *
 */
public class ConsultMessageContentTypeConstant {

    /**
     * 纯文本
     */
    public static final int PlainText = 0;

    /**
     * 表情数据
     */
    public static final int Sysface = 1;

    /**
     * 静态图片
     */
    public static final int StaticImage = 2;

    /**
     * 动态图片
     */
    public static final int DynamicImage = 3;

    /**
     * 视频消息
     */
    public static final int Video = 5;

    /**
     * 文件资源消息
     */
    public static final int File = 6;

    /**
     * 外调模块数据
     */
    public static final int OutSource = 7;

    /**
     * 格式文本（扩展，支持颜色，字体大小等信息）
     */
    public static final int FormatText = 21;

    /**
     * 词条链接信息/自动新闻句子(文字下面有链接,链接可以和文字同时发送)
     */
    public static final int NormalText = 20;

    /**
     * 超链接消息
     */
    public static final int HyperTextLink = 22;

    /**
     * 图文消息
     */
    public static final int HyperImageWithTitleLink = 31;

    /**
     * 多类型消息组合
     */
    public static final int MultitypeCombine = 100;

}
