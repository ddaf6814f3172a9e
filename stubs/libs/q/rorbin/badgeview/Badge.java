// Stand-in for QBadgeView q.rorbin.badgeview.Badge
package q.rorbin.badgeview;

public interface Badge {
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
