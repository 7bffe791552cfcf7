/*
 * Pairs a micro resume's details with a list of Works entries; both fields start null and are
 * returned as stored.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetMicroResumeDetailsRes {
    private MicroResumeDetails Resume;
    private List<Works> Works;

    public MicroResumeDetails getResume() {
        return Resume;
    }

    public List<net.evmedor.retrofit.bean.res.Works> getWorks() {
        return Works;
    }

    public void setResume(MicroResumeDetails resume) {
        Resume = resume;
    }

    public void setWorks(List<net.evmedor.retrofit.bean.res.Works> works) {
        Works = works;
    }
}
