package unnamed;

public class FeedbackCenterAccess {
}
