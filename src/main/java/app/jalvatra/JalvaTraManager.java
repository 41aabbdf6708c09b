package app.jalvatra;

public class JalvaTraManager {
}
