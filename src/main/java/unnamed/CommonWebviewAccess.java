package unnamed;

public class CommonWebviewAccess {
}
