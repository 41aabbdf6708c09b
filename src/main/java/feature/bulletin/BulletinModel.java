package feature.bulletin;

public class BulletinModel {
}
