package unnamed;

public class GuideAccess {
}
