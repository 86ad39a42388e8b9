/*
 * Animates a drifting, spinning set of particles on settings.fallLayer. init must run before
 * update or refreshVisibility, because the array holds nulls until then. Each update lowers every
 * particle's x by its drift, raises its y by its speed and turns it. It passes the new x, y and
 * angle to the particle's sprite, then lets respawnParticle give a new random start to any
 * particle past the bounds. updateOffset sets yOffset, which shifts where respawned particles
 * reappear.
 */
package com.brimero.yangthecat;

import java.util.Random;

/**
 * A fixed set of 8 falling particles. They move and are shown only while backgroundElements
 * equals elementsParticles.
 * The array size and every loop bound must stay at 8 together.
 */
public class ParticleSystem {

    private GameState settings;
    public Particle particles[];

    private Random random;

     int yOffset;

    public ParticleSystem() {
        settings = GameState.getInstance();
        SpriteFactory.getInstance();
        random = new Random();
        particles = new Particle[8];
        yOffset=0;
    }

    /**
     * Changes the particle in place and returns the same object; at most one of the landscape and
     * portrait branches can run.
     */
    private Particle respawnParticle(Particle particle) {
        int margin = settings.margin;
        final int bottom_margin = settings.bottomMargin;

        // respawn a particle that left the screen in landscape
        if (settings.landscape) {
            // In landscape, the x bound is a fixed 960 rather than screenWidth.
            if (particle.x > 960 || particle.y - bottom_margin > settings.screenHeight) {
                // With a screenWidth of 1000, x lands from 0 to 599.4.
                particle.x = random.nextInt(settings.screenWidth)*0.6f;
                particle.y = -particle.height - yOffset - 20;
                particle.angle = random.nextInt(360);
                // Drift ranges from 0.2 to 1.1 in steps of 0.1.
                particle.drift = (random.nextInt(10) * 0.1f) + 0.2f;
            }
        }

        // respawn a particle that left the screen in portrait
        if (!settings.landscape && (particle.x - particle.width > settings.screenWidth - margin || particle.y > settings.screenHeight + yOffset+80)) {


                // This x can be negative: with margin 50, a roll of 0 gives -50.
                particle.x = (random.nextInt(settings.screenWidth) * 0.8f) - margin;
                // A particle that starts wholly left of x = 0 gets a y within the top 30% of the
                // height instead of the negative start used otherwise.
                if (particle.x + particle.width < 0) {
                    particle.y = random.nextInt((int)(settings.screenHeight * 0.3));
                } else {
                    particle.y = -particle.height - yOffset - 20;

                }
                particle.angle = random.nextInt(360);
                particle.drift = (random.nextInt(10) * 0.1f) + 0.2f;
            }
        return particle;
    }

     private void scaleSprite(b.a.c.g.a_2 sprite,float scale){
         sprite.v0(sprite.p0() * scale);
         sprite.t0(sprite.o0() * scale);
     }

    public void init( org.andengine.opengl.d.e vbo){

        for (int i = 0; i < 8; i++) {
            particles[i] = new Particle();

            // Random.nextInt throws if its bound is not positive, so screenWidth - margin and
            // screenHeight + bottomMargin must both be above 0.
            particles[i].x = random.nextInt(settings.screenWidth - settings.margin);
            particles[i].y = random.nextInt(settings.screenHeight + settings.bottomMargin);

            particles[i].speed = 0.7f;
            particles[i].variant = random.nextInt(5) + 2;
            particles[i].drift = (random.nextInt(10) * 0.1f) + 0.2f;
            particles[i].spinSpeed = 40 * (random.nextFloat() + 1);
            particles[i].angle = random.nextInt(360);
            // A roll of 1 or 2 maps to a spin direction of 1 or -1.
            particles[i].spinDirection = random.nextInt(2) + 1;
            if (particles[i].spinDirection == 2) {
                particles[i].spinDirection = -1;
            }

            particles[i].sprite = new b.a.c.g.a_2(particles[i].x, particles[i].y, settings.material1Regions.get(41), vbo);

            particles[i].sprite.g0(particles[i].speed);

            scaleSprite(particles[i].sprite,1.2f);

            // These are read after scaleSprite, and respawnParticle uses them in its bound checks
            // and its reappear height.
            particles[i].width = particles[i].sprite.p0();
            particles[i].height = particles[i].sprite.o0();

            settings.fallLayer.J(particles[i].sprite);
        }
    }


    public void refreshVisibility() {

        for (int i = 0; i < 8; i++) {
            // Every sprite gets h0(false) first, so when backgroundElements differs from
            // elementsParticles none keeps an earlier h0(true).
            particles[i].sprite.h0( false);
        }

        if (settings.backgroundElements == settings.elementsParticles) {
            for (int i = 0; i < 8; i++) {
                particles[i].sprite.h0( true);
            }
        }
    }

    public void updateOffset() {

        // Half the height above 800, or 0 in landscape. For example, 1280 gives 240, and heights
        // under 800 give a negative value.
        yOffset= (int) ( settings.landscape ? 0 : (settings.screenHeight-800)*0.5f);

    }

    public void update() {

        if (settings.backgroundElements == settings.elementsParticles) {
            for (int i = 0; i < 8; i++) {
                // With speed 0.7, deltaTime 0.016 and drift 0.5, x drops by 0.56 and y grows by
                // 1.12.
                particles[i].x = particles[i].x - (particles[i].speed * settings.deltaTime * particles[i].drift * 100);
                particles[i].y = particles[i].y + (particles[i].speed * settings.deltaTime * 100);
                // The angle is never wrapped, so it keeps growing or shrinking for as long as the
                // particle lives.
                particles[i].angle = (particles[i].angle + (settings.deltaTime * particles[i].spinDirection * particles[i].spinSpeed));

                particles[i].sprite.d0( particles[i].x, particles[i].y);
                particles[i].sprite.e0( particles[i].angle);

                particles[i] = respawnParticle(particles[i]);
            }
        }
    }

    public class Particle {

        float x;
        float y;
        float width;
        float height;
        float speed;

        int variant;
        float drift;
        b.a.c.g.a_2 sprite;

        float spinSpeed;
        float angle;
        int spinDirection;
    }
}
