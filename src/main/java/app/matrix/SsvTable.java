/*
 * Reads a header that carries a position of 0 or 1, followed by a FloatGrid read from the same
 * stream. Equality and hashing combine the grid contents with that position.
 */
package app.matrix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class SsvTable {

    public final FloatGrid grid;

    public final int ssvPosition;

    public SsvTable(InputStream source) throws IOException {
        DataInputStream stream = new DataInputStream(source);

        long magicNumber = stream.readLong();
        if (magicNumber != 6150313243970980896L) {
            throw new IOException(String.format("Unexpected magic number; expected %016X but got %016X",
                    6150313243970980896L, magicNumber));
        }

        // Version 1 has no stored position and defaults to 0; version 2 stores it.
        int serialVersion = stream.readInt();
        if (serialVersion == 1) {
            ssvPosition = 0;
        } else {
            if (serialVersion != 2) {
                throw new IOException(String.format("Unexpected serial version number; expected 1 or 2 but got %08X",
                        serialVersion));
            }
            ssvPosition = stream.readInt();
        }
        // Only a value stored under version 2 can fail this check, since version 1 always yields
        // 0.
        if (ssvPosition < 0 || ssvPosition >= 2) {
            throw new IOException(String.format("Unexpected value in ssv position; expected 0 or 1 but got %08X",
                    ssvPosition));
        }

        // The grid's own magic number and version must directly follow this header in the stream.
        grid = new FloatGrid(source);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SsvTable)) {
            return false;
        }
        SsvTable other = (SsvTable) o;
        return Objects.equals(grid, other.grid) && ssvPosition == other.ssvPosition;
    }

    @Override
    public int hashCode() {
        // Equal tables have equal grids and positions, so the XOR of their hashes also matches.
        return Objects.hashCode(grid) ^ Objects.hashCode(ssvPosition);
    }

}
