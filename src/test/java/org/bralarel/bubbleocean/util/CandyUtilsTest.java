/*
 * Checks CandyUtils on small hand-drawn boards: board() turns rows of digits into a Candy grid
 * indexed [column][row] with row 0 at the bottom, and rows() prints a grid back in that form with
 * '/' between rows, so a whole board compares as one string.
 */
package org.bralarel.bubbleocean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lemontree.bubbleocean.device.Phone;

import org.bralarel.bubbleocean.actor.Candy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandyUtilsTest {
    /** A board from rows drawn top first: a digit is a bubble's colour, '.' an empty cell. */
    private static Candy[][] board(String... rows) {
        new Phone().launch().waitSeconds(1);
        Candy[][] candys = new Candy[rows[0].length()][rows.length];
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[0].length(); x++) {
                // The first string is the top row, so row y reads rows[length - 1 - y]; with three
                // strings, row 0 reads the third.
                char c = rows[rows.length - 1 - y].charAt(x);
                if (c != '.') {
                    // c - '0' gives the colour, e.g. '3' becomes 3.
                    candys[x][y] = new Candy(c - '0', x, y, candys, null, 200);
                }
            }
        }
        return candys;
    }

    private static String rows(Candy[][] candys) {
        StringBuilder out = new StringBuilder();
        for (int y = candys[0].length - 1; y >= 0; y--) {
            for (Candy[] column : candys) {
                out.append(column[y] == null ? '.' : (char) ('0' + column[y].getmType()));
            }
            out.append(y > 0 ? "/" : "");
        }
        return out.toString();
    }

    @Test
    public void aGroupIsEveryTouchingBubbleOfOneColourAndNoDiagonal() {
        Candy[][] candys = board(
                "0.01",
                "0001",
                "1100");
        List<Candy> list = new ArrayList<Candy>();
        list.add(candys[0][2]);
        candys[0][2].setSelected(true);
        CandyUtils.getCandysBySelceted(candys[0][2], candys, list);
        // All seven 0s touch edge to edge, e.g. [3][0] through [2][0]; the list size of 7, equal
        // to the set's, also shows no bubble is added twice.
        assertEquals(new HashSet<Candy>(Arrays.asList(candys[0][2], candys[0][1], candys[1][1], candys[2][1],
                candys[2][2], candys[2][0], candys[3][0])), new HashSet<Candy>(list));
        assertEquals(7, list.size());
    }

    @Test
    public void clearedBubblesLetTheOnesAboveFallAndEmptyColumnsClose() {
        Candy[][] candys = board(
                "232",
                "131",
                "030");
        Candy falling = candys[0][2];
        Candy shifted = candys[2][0];
        List<Candy> cleared = Arrays.asList(candys[0][0], candys[1][0], candys[1][1], candys[1][2]);
        // The cells are emptied by the caller before removeCandy runs; the four cleared are column
        // 0's bottom and all of column 1.
        for (Candy candy : cleared) {
            candys[candy.getSignX()][candy.getSignY()] = null;
        }
        CandyUtils.removeCandy(cleared, candys);
        // Column 0's 1 and 2 drop one cell and empty column 1 closes, so column 2 moves left
        // whole; moved bubbles update signX or signY and start a move action.
        assertEquals(".2./21./10.", rows(candys));
        assertSame(falling, candys[0][1]);
        assertEquals(1, falling.getSignY());
        assertSame(shifted, candys[1][0]);
        assertEquals(1, shifted.getSignX());
        assertTrue(falling.isMoveAction());
    }

    @Test
    public void aLoneBubbleGroupOfOneNeverMoves() {
        Candy[][] candys = board(
                "01",
                "10");
        // With an empty cleared list, the bubble above the emptied cell neither falls nor starts
        // moving.
        candys[0][0] = null;
        CandyUtils.removeCandy(new ArrayList<Candy>(), candys);
        assertNull(candys[0][0]);
        assertFalse(candys[0][1].isMoveAction());
    }

    @Test
    public void theLevelEndsWhenNoTwoTouchingBubblesShareAColour() {
        // The first board's matching colours touch only diagonally, so checkSucceed is true; the
        // second's two 2s sit side by side on the bottom row.
        assertTrue(CandyUtils.checkSucceed(board(
                "01.",
                "102")));
        assertFalse(CandyUtils.checkSucceed(board(
                "01.",
                "122")));
        assertEquals(5, CandyUtils.getRemainCandyNum(board(
                "01.",
                "102")));
    }

    @Test
    public void theTargetScoreGrowsByLevel() {
        // Four points: level 1 gives the base alone and level 0 gives 0; level 4 gives four times
        // the base plus one step, 16000 + 1500, and with 5 and 10, 20 + 10.
        assertEquals(4000, CandyUtils.getStandardScore(1, 4000, 1500));
        assertEquals(12000 + 5500, CandyUtils.getStandardScore(4, 4000, 1500));
        assertEquals(30, CandyUtils.getStandardScore(4, 5, 10));
        assertEquals(0, CandyUtils.getStandardScore(0, 4000, 1500));
    }
}
