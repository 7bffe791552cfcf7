package event;

/**
 * What a reward or resource publish asks the user to pay: what for, how, how much and the texts
 * of the order.
 */
public class RewardPay {

    private byte payFor;
    private byte payType;
    private float money;
    private String subject;
    private String body;

    public byte getPayFor() {
        return payFor;
    }

    public void setPayFor(byte payFor) {
        this.payFor = payFor;
    }

    public byte getPayType() {
        return payType;
    }

    public void setPayType(byte payType) {
        this.payType = payType;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
