package com.drasazo.slideshowvideomaker.dialog;

import static com.drasazo.slideshowvideomaker.job.ImagesTest.assertTimeline;
import static com.drasazo.slideshowvideomaker.job.ImagesTest.clipDurations;
import static com.drasazo.slideshowvideomaker.job.ImagesTest.closeImages;
import static com.drasazo.slideshowvideomaker.job.ImagesTest.drag;
import static com.drasazo.slideshowvideomaker.job.ImagesTest.openImages;
import static com.drasazo.slideshowvideomaker.job.ImagesTest.tapCell;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.createchance.imageeditor.Clip;
import com.createchance.imageeditor.IEManager;
import com.drasazo.slideshowvideomaker.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogDragImage and the editor keep listImage (slot, image, slot...), the transitions and the
 * engine's clips in step through moves, duplicates and deletes; closing the grid re-times them.
 */
public class TimelineBookkeepingTest extends AppTest {
    @Test
    public void movesBothWaysKeepImagesSlotsAndClipsInStep() throws Exception {
        DialogEditSlideshow editor = openEditor(makePhotos(4, 400, 300));
        RecyclerView grid = openImages(editor);
        drag(grid, 0, 3);
        assertTimeline(editor, "photo1", "photo2", "photo3", "photo0");
        drag(grid, 2, 1);
        assertTimeline(editor, "photo1", "photo3", "photo2", "photo0");
        closeImages(editor);
        assertTimeline(editor, "photo1", "photo3", "photo2", "photo0");
        // Transition time follows the place, not the image: only the new last image has none.
        assertEquals(List.of(5000L, 5000L, 5000L, 3000L), clipDurations());
        assertEquals(List.of(0L, 5000L, 10000L, 15000L), startTimes());
    }

    @Test
    public void duplicatesAndDeletesAtTheEndsKeepImagesSlotsAndClipsInStep() throws Exception {
        DialogEditSlideshow editor = openEditor(makePhotos(4, 400, 300));
        RecyclerView grid = openImages(editor);
        tapCell(grid, 2);
        tap("Duplicate");
        assertTimeline(editor, "photo0", "photo1", "photo2", "photo2", "photo3");
        tapCell(grid, 0);
        tap("Delete");
        assertTimeline(editor, "photo1", "photo2", "photo2", "photo3");
        tapCell(grid, 3);
        tap("Delete");
        assertTimeline(editor, "photo1", "photo2", "photo2");
        closeImages(editor);
        assertTimeline(editor, "photo1", "photo2", "photo2");
        // The copy's transition is off and the last image has none.
        assertEquals(List.of(5000L, 3000L, 3000L), clipDurations());
        assertEquals(List.of(0L, 5000L, 8000L), startTimes());
    }

    private static List<Long> startTimes() {
        List<Long> times = new ArrayList<>();
        for (Clip clip : IEManager.getInstance().getClipList()) times.add(clip.getStartTime());
        return times;
    }
}
