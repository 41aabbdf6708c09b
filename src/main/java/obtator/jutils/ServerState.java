package obtator.jutils;

public class ServerState {
}
