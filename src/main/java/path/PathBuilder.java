package path;

import com.belvelix.cgxueba.widget.number.AnimPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a path as AnimPoints, in the order drawn, for PointEvaluator to animate along.
 */
public class PathBuilder {
    private final List<AnimPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(AnimPoint.ofSegment(x, y, 0));
    }

    public void lineTo(float x, float y) {
        points.add(AnimPoint.ofSegment(x, y, 1));
    }

    public List<AnimPoint> getPoints() {
        return points;
    }
}
