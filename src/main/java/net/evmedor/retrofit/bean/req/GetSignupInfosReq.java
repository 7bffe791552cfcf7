/*
 * Request bean holding a last flag, a starting signup id, a count and an area or school string,
 * each set through plain accessors. There is no constructor, so this class stores no check code,
 * and every field starts at its Java default.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSignupInfosReq extends BaseReq {
        /**
         * The boolean uses the isLast and setLast pair, so JavaBeans-style tools see a property
         * named last.
         */
        private boolean isLast;
        private int signupIdBegin;
        private int count;
        private String areaSchool;

        public String getAreaSchool() {
                return areaSchool;
        }

        public int getCount() {
                return count;
        }

        public int getSignupIdBegin() {
                return signupIdBegin;
        }

        public boolean isLast() {
                return isLast;
        }

        public void setAreaSchool(String areaSchool) {
                this.areaSchool = areaSchool;
        }

        public void setCount(int count) {
                this.count = count;
        }

        public void setLast(boolean last) {
                isLast = last;
        }

        public void setSignupIdBegin(int signupIdBegin) {
                this.signupIdBegin = signupIdBegin;
        }
}
