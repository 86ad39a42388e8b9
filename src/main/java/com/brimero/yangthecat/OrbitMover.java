/*
 * Moves two new b.a.c.a_2 objects along orbits that turn opposite ways. The constructor seeds each
 * one's coordinates from the R() and S() values of a given sprite and adds it to layer. Each
 * update call then adds an mRadius-long step along the current angle to those coordinates, so
 * positions build up across calls.
 */
package com.brimero.yangthecat;

public class OrbitMover {
    private GameState settings;

    public b.a.c.a_2 sprite1,sprite2;


    private float x1, y1, x2, y2;
    private float angle1;
    private float angle2;

    public OrbitMover(b.a.c.a_2 layer, b.a.c.g.a_2 leftSprite, b.a.c.g.a_2 rightSprite) {
        settings = GameState.getInstance();
        SpriteFactory.getInstance();

        angle1 = 0;
        angle2 = 90;

        sprite1 = new b.a.c.a_2();
        sprite1.d0(leftSprite.R(),leftSprite.S());
        layer.J(sprite1);

        sprite2 = new b.a.c.a_2();
        sprite2.d0(rightSprite.R(),rightSprite.S());
        layer.J(sprite2);

        y1 = leftSprite.S();
        x1 = leftSprite.R();

        y2 = rightSprite.S();
        x2 = rightSprite.R();

    }

    public void update(float mRadius, float mSpeed) {

        // Advance the first orbit
        angle1 += settings.deltaTime * mSpeed;
        // The reset drops any overshoot: at speed 10 and deltaTime 0.5, an angle of 358 becomes
        // 363 and then 0.
        if (angle1 > 359) {
            angle1 = 0;
        }
        x1 = x1 + mRadius * (float) Math.cos(Math.toRadians(angle1));
        y1 = y1 + mRadius * (float) Math.sin(Math.toRadians(angle1));
        sprite1.d0(x1,y1);

        // Advance the second orbit, turning the opposite way
        angle2 += settings.deltaTime * mSpeed;
        if (angle2 > 359) {
            angle2 = 0;
        }
        x2 = x2 + mRadius * (float) Math.cos(Math.toRadians(-angle2));
        y2 = y2 + mRadius * (float) Math.sin(Math.toRadians(-angle2));
        sprite2.d0(x2,y2);

    }

}
