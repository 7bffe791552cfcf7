/*
 * Mutable point for path animation: a position, two control points whose role depends on
 * pointType, and an alpha that starts at 255. Both factory methods build an identical point with
 * the given type.
 */
package com.belvelix.cgxueba.widget.number;

public class AnimPoint {
    float control2X;
    float control2Y;
    float posX;
    float posY;
    float control1X;
    float control1Y;

    int pointType;
    int alpha = 255;

    public AnimPoint() {
    }

    public AnimPoint(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    private AnimPoint(float posX, float posY, int pointType) {
        this.posX = posX;
        this.posY = posY;
        this.pointType = pointType;
    }

    public static AnimPoint ofSegment(float posX, float posY, int pointType) {
        return new AnimPoint(posX, posY, pointType);
    }

    public static AnimPoint ofControl(float posX, float posY, int pointType) {
        return new AnimPoint(posX, posY, pointType);
    }

}
