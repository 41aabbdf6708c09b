package feature.bulletin;

public class BulletinService {
}
