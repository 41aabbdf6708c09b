package obtator.veldaren;

public interface LoginView {
}
