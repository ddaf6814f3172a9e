/*
 * Parses a square grid of floats from a binary stream. The stream holds a fixed magic number,
 * version zero, a single size, then each row in a sparse encoding. The grid is held in an exposed
 * array and is compared and hashed by its contents.
 */
package app.matrix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class FloatGrid {

    public final float[][] cells;

    public FloatGrid(InputStream source) throws IOException {
        DataInputStream stream = new DataInputStream(source);

        long magicNumber = stream.readLong();
        if (magicNumber != 4777546601416578592L) {
            throw new IOException(String.format("Unexpected magic number; expected %016X but got %016X",
                    4777546601416578592L, magicNumber));
        }

        int serialVersion = stream.readInt();
        if (serialVersion != 0) {
            throw new IOException(String.format("Unexpected serial version number; expected %08X but got %08X",
                    0, serialVersion));
        }

        // One short sets both dimensions, so the grid is always square; a negative value makes the
        // array allocation fail.
        short columns, rows = columns = stream.readShort();
        float[][] data = new float[rows][columns];

        // Each row is sparse: an entry count, a default value when the count is non-zero,
        // then (column index, value) pairs in ascending column order.
        for (int row = 0; row < rows; ++row) {
            short listLength = stream.readShort();
            float defaultValue = (listLength == 0) ? 0.0F : stream.readFloat();
            short cell = -1;
            for (int column = 0; column < columns; column++) {
                // A new index is read only after the current column has passed the previous one.
                // With four columns, two entries, default 0.5 and indices 1 and 3, the row fills
                // as 0.5, v1, 0.5, v3.
                if (listLength > 0 && cell < column) {
                    cell = stream.readShort();
                    listLength--;
                }
                data[row][column] = (cell == column)
                                  ?  stream.readFloat()
                                  :  defaultValue;
            }
        }

        cells = data;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FloatGrid)) {
            return false;
        }
        return Arrays.deepEquals(cells, ((FloatGrid) o).cells);
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(cells);
    }

}
