package unnamed;

public class MenuIconRequestTag {
}
