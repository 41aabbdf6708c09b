package ji18n.messages;

public interface MessageLookup {
}
