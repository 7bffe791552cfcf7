/*
 * Request bean with no fields of its own; only the check code passed to the constructor is set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取课程讲师简介
 */
public class GetCourseTeacherBriefReq extends BaseReq {

    public GetCourseTeacherBriefReq(String checkCode) {
        setCheckCode(checkCode);
    }
}
