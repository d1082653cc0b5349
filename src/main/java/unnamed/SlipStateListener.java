package unnamed;

public interface SlipStateListener {
}
