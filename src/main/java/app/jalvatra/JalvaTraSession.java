package app.jalvatra;

public class JalvaTraSession {
}
