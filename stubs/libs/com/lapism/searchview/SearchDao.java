// Stand-in for the lapism SearchView fork's history store com.lapism.searchview.SearchDao
package com.lapism.searchview;

import java.util.List;

public interface SearchDao {
    List<String> getHistories();

    void saveHistory(String query);

    void clearHistories();
}
