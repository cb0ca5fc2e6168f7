/*
 * Checks GameActions.removeActor. Once a launched game has run for a second, an actor carrying the
 * action stays in its group through 100 one-second steps and is removed within two more.
 */
package org.bralarel.bubbleocean.actions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lemontree.bubbleocean.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActionsTest {
    @Test
    public void removeActorClicksThenRemovesTheActorAfterItsDelay() {
        // The game is launched and run for one second first, so its setup has run before the
        // action is built.
        new Phone().launch().waitSeconds(1);
        Group group = new Group();
        Actor actor = new Actor();
        group.addActor(actor);
        actor.addAction(GameActions.removeActor(actor));
        // Each act(1) advances the action by one second, so the actor must survive 100 seconds.
        for (int second = 0; second < 100; second++) {
            actor.act(1);
        }
        assertSame(group, actor.getParent());
        // Two more seconds are enough for the removal to happen.
        actor.act(1);
        actor.act(1);
        assertNull(actor.getParent());
    }
}
