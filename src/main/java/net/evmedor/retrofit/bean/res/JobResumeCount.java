/*
 * Pairs a Job with an int résumé count through plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class JobResumeCount {

    /**
     * The field and its type are both named Job; in the accessor signatures the simple name still
     * resolves to the type.
     */
    private net.evmedor.retrofit.bean.res.Job Job;
    private int ResumeCount;

    public Job getJob() {
        return Job;
    }

    public int getResumeCount() {
        return ResumeCount;
    }

    public void setJob(Job job) {
        Job = job;
    }

    public void setResumeCount(int resumeCount) {
        ResumeCount = resumeCount;
    }
}
