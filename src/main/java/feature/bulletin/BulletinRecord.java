package feature.bulletin;

public class BulletinRecord {
}
