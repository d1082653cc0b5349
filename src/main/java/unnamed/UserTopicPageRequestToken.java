package unnamed;

public class UserTopicPageRequestToken {
}
