/*
 * Loads the brand list once, in the constructor, and answers searches from memory. Each non-empty
 * line becomes a RemoteModel whose id is one more than the count kept so far, so ids run 1, 2, 3
 * with no gaps even where empty lines are skipped.
 */
package brands;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

// The brands that ship with the app (res/raw/brands.txt, one brand key a line); a brand's id is
// its line number.
public class BrandRepository {
    private List<RemoteModel> brands = new ArrayList<>();

    public BrandRepository(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.brands), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Example: lines "A", "", "B" give ids 1 and 2; an empty line takes no id.
                if (!line.isEmpty()) brands.add(new RemoteModel(String.valueOf(brands.size() + 1), line));
            }
        } catch (IOException e) {
            // On a read error the brands read so far are kept and the rest are lost; the
            // constructor doesn't throw.
            e.printStackTrace();
        }
    }

    // Brands whose name contains the typed text, in any case; "" gives them all.
    public List<RemoteModel> searchBrands(String text) {
        List<RemoteModel> found = new ArrayList<>();
        // Trimmed, and both sides are lowercased with Locale.ROOT, so " ab " finds "Abc".
        String typed = text.trim().toLowerCase(Locale.ROOT);
        for (RemoteModel brand : brands) {
            if (brand.getBrand().toLowerCase(Locale.ROOT).contains(typed)) found.add(brand);
        }
        return found;
    }

    public List<RemoteModel> findModels(String id) {
        List<RemoteModel> found = new ArrayList<>();
        for (RemoteModel brand : brands) {
            // Ids are unique, so the list has zero or one brand.
            if (brand.getId().equals(id)) found.add(brand);
        }
        return found;
    }
}
