/*
 * Plain Stage subclass that adds no actors, fields or behaviour.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class GameBgStage extends Stage {
}
