package elrelin;

/**
 * One item of a security-definition choice (a contract a user may pick).
 */
public class SecDefItem extends SecDef {
}
