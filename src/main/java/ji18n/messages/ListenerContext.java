package ji18n.messages;

public class ListenerContext {
}
