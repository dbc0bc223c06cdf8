/*
 * Named task that writes an update for one index and position through its owner connection's
 * writer. An IOException is passed to the owner's fail method instead of propagating.
 */
package app.io;

import java.io.IOException;

import tasks.BaseTask;

public final class PositionWriteTask extends BaseTask {
    public final Connection owner;
    public final int index;
    public final long position;

    public PositionWriteTask(final String name, final Connection owner, final int index, final long position) {
        super(name, true);
        this.owner = owner;
        this.index = index;
        this.position = position;
    }

    @Override
    public final long runTask() {
        final Connection owner = this.owner;
        try {
            owner.writer.writeUpdate(this.index, this.position);
            // -1 is returned on both paths, so the result does not show whether the write
            // succeeded.
            return -1L;
        }
        catch (IOException ex) {
            owner.fail(ex);
            return -1L;
        }
    }
}
