/*
 * Holds the settings for a toolbar's right-side button: two type strings, each paired with a jump
 * URL, a flag saying which of the two applies, and an integer function code. It is a plain holder
 * with getters and setters, plus a toString that prints every field on its own line.
 */
package com.belvelix.cgxueba.view.webview.bean;

public class SetToolbarRightStatus {
    private String firstType;
    private String firstJumpUrl; //第一类型的跳转地址
    private String secondType;
    private String secondJumpUrl; //第二类型的跳转地址
    private boolean isFirstType; //true:为上面第一个类型，否则为第二个类型
    private int function; //按钮对应的功能

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    /**
     * This boolean overload writes isFirstType, not the firstType string, so the argument's type
     * decides which field a setFirstType call changes.
     */
    public void setFirstType(boolean firstType) {
        isFirstType = firstType;
    }

    public String getFirstJumpUrl() {
        return firstJumpUrl;
    }

    public String getFirstType() {
        return firstType;
    }

    public int getFunction() {
        return function;
    }

    public String getSecondJumpUrl() {
        return secondJumpUrl;
    }

    public String getSecondType() {
        return secondType;
    }

    public boolean isFirstType() {
        return isFirstType;
    }

    public void setFirstJumpUrl(String firstJumpUrl) {
        this.firstJumpUrl = firstJumpUrl;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setSecondJumpUrl(String secondJumpUrl) {
        this.secondJumpUrl = secondJumpUrl;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    @Override
    public String toString() {
        return "secondType = "+secondType+"\nfirstType = "+firstType+"\nfirstJumpUrl = "+firstJumpUrl
                +"\nsecondJumpUrl = "+secondJumpUrl+"\nisFirstType = "+ isFirstType +"\nfunction = "+ function;
    }
}
