/*
 * Extends SignupInfo with more sign-up details: contact fields, age, city, delivery address, an
 * accommodation flag, two fee amounts and a teacher remark. Every accessor here passes its value
 * straight through; only the inherited getHeadImageUrl converts anything.
 */
package net.evmedor.retrofit.bean.res;

public class SignupData extends SignupInfo {
    private boolean Accommodation;
    private int Age;
    private String City;
    private String DeliveryAddress;
    private String Email;
    /**
     * Kept independently of PreSignupFee; nothing in this class derives one fee from the other or
     * keeps the two in step.
     */
    private int NewPreSignupFee;
    private int PreSignupFee;
    private String QQ;
    /**
     * Sex is a String here, whereas SelectedIdentityTag stores Sex as an int, so a value cannot
     * move between them without conversion.
     */
    private String Sex;
    private String TeacherRemark;

    public int getAge() {
        return Age;
    }

    public String getCity() {
        return City;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public String getEmail() {
        return Email;
    }

    public int getNewPreSignupFee() {
        return NewPreSignupFee;
    }

    public int getPreSignupFee() {
        return PreSignupFee;
    }

    public String getQQ() {
        return QQ;
    }

    public String getSex() {
        return Sex;
    }

    public String getTeacherRemark() {
        return TeacherRemark;
    }

    /**
     * The boolean getter uses the is prefix while its setter uses set; both act on the
     * Accommodation field.
     */
    public boolean isAccommodation() {
        return Accommodation;
    }

    public void setAccommodation(boolean accommodation) {
        this.Accommodation = accommodation;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.DeliveryAddress = deliveryAddress;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setNewPreSignupFee(int newPreSignupFee) {
        this.NewPreSignupFee = newPreSignupFee;
    }

    public void setPreSignupFee(int preSignupFee) {
        this.PreSignupFee = preSignupFee;
    }

    public void setQQ(String qq) {
        this.QQ = qq;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.TeacherRemark = teacherRemark;
    }
}
