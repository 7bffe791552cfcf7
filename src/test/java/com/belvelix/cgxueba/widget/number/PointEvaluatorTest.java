/*
 * Checks PointEvaluator on the two points a PathBuilder yields for one vertical segment. It
 * expects the position interpolated linearly and the alpha falling to zero as the fraction goes
 * from 0 to 1.
 */
package com.belvelix.cgxueba.widget.number;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import path.PathBuilder;

public class PointEvaluatorTest {

    @Test
    public void aLineIsWalkedStraightWhileTheValueFades() {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(100, 40);
        builder.lineTo(100, 240);
        List<AnimPoint> points = builder.getPoints();

        AnimPoint half = new PointEvaluator().evaluate(0.5f, points.get(0), points.get(1));
        assertEquals(100f, half.posX, 0.001f);
        // Halfway along, y is 40 + 0.5 × 200 = 140, while x stays 100 because both points share
        // it.
        assertEquals(140f, half.posY, 0.001f);
        // 127 at half and 0 at the end fit a full alpha of 255 scaled by 1 − 0.5 and truncated.
        assertEquals(127, half.alpha);

        AnimPoint end = new PointEvaluator().evaluate(1f, points.get(0), points.get(1));
        assertEquals(240f, end.posY, 0.001f);
        assertEquals(0, end.alpha);
    }
}
