/*
 * Stand-in for RxHttp's download Progress (RxHttp is not served): the percentage written so far.
 */
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
